/*
 * Prefixes "WLPT_" to the first RETURN_CODE value in an XML string when that value is seven
 * characters starting with "Err"; any other input comes back unchanged.
 */
package com.symetor.wlpt.util;

/**
 * 
 * 对于返回xml模板中的返回码节点<RETURN_CODE>
 * 当返回码为7位长度，且以Err开头，自动将此返回码变为WLPT_Err.....格式
 *
 */
public class ReturnCode {

	public static String changeReturnCode(String rnXML)
	{
		String newRnXML="";
		
		if(!rnXML.startsWith("<?xml")||rnXML.indexOf("<RETURN_CODE>")<=-1||rnXML.indexOf("</RETURN_CODE>")<=-1)
		{
			return rnXML;
		}
		
		// 13 is the length of "<RETURN_CODE>", so this takes the text between the first opening
		// and closing tags.
		String rnCode=rnXML.substring(rnXML.indexOf("<RETURN_CODE>")+13,rnXML.indexOf("</RETURN_CODE>"));
		if(rnCode.length()==7&&rnCode.startsWith("Err"))
		{
			newRnXML=rnXML.substring(0,rnXML.indexOf("<RETURN_CODE>")+13);
			// For example, "Err0001" becomes "WLPT_Err0001".
			newRnXML+="WLPT_"+rnCode;
			newRnXML+=rnXML.substring(rnXML.indexOf("</RETURN_CODE>"));
		}
		else
		{
			newRnXML=rnXML;
		}

		return newRnXML;
	}
}
