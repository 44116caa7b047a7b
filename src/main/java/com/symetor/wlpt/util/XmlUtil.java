/*
 * Checks and parses XML text with a SAX parser that reads from a String. Both public methods go
 * through parse, which turns any SAX or parser-configuration failure into an IOException. The
 * checker maps that exception to false. The table builder keeps whatever elements were recorded
 * before the failure.
 */
package com.symetor.wlpt.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML报文检查与解析（SAX）
 */
public class XmlUtil {

	/**
	 * 检查字符串是否为格式正确的XML
	 */
	public static boolean isXmlFileUseSax(String xml) {
		// Null and empty input are refused before any parser is made.
		if (xml == null || "".equals(xml)) {
			return false;
		}
		try {
			parse(xml, new DefaultHandler());
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 解析XML为节点名与节点文本的对照表；同名节点以最后一个为准，只含子节点的节点不放入。
	 * 不是有效XML时只含出错前已解析的节点（由调用方用isXmlFileUseSax判断）
	 */
	public static Hashtable<String, String> parseXmlString(String xml) {
		final Hashtable<String, String> htResult = new Hashtable<String, String>();
		try {
			// text holds the character data since the last start or end tag. hasChild turns true
			// once any element closes, so a parent that closes right after a child is skipped. For
			// example, <A><B>1</B></A> records B=1 but not A, and <A><B/><C/></A> records B and C
			// as empty strings.
			parse(xml, new DefaultHandler() {
				private StringBuffer text = new StringBuffer();
				private boolean hasChild = false;

				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					text.setLength(0);
					hasChild = false;
				}

				public void characters(char[] ch, int start, int length) {
					text.append(ch, start, length);
				}

				public void endElement(String uri, String localName, String qName) {
					if (!hasChild) {
						htResult.put(qName, text.toString());
					}
					// Clearing here means text after a child, such as tail in <A><B/>tail</A>,
					// never joins a later value.
					text.setLength(0);
					hasChild = true;
				}
			});
		} catch (IOException e) {
			// 已解析的部分照常返回
		}
		return htResult;
	}

	private static void parse(String xml, DefaultHandler handler) throws IOException {
		try {
			// The XML declaration may name GB2312 or GB18030; reading from a String makes it moot.
			SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
		} catch (SAXException | ParserConfigurationException e) {
			// Keeps the parser's message and cause, so callers can still see why the text was
			// rejected.
			throw new IOException(e.getMessage(), e);
		}
	}
}
