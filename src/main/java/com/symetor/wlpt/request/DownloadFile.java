/*
 * Downloads the file named by the request XML's FILE_NAME element into a local directory, then
 * builds the XML string handed back to the caller. The public methods pick the server address from
 * the request unit's URL info: downloadFileFromWlptMon first posts the request parameters to learn
 * the file size, while the other two go straight through download. Both paths resolve the target
 * file with getLocalFile and finish in processResponse. That method runs a fixed integer program
 * on a stack frame to merge request fields, response fields and a size-match flag into a result
 * template.
 */
package com.symetor.wlpt.request;
import com.symetor.wlpt.util.StringUtil;

import java.io.File;
import caldetor.runtime.Frame;
import caldetor.runtime.GenericObject;

public class DownloadFile {

	/**
	 * B2B大文件下载：先向监控服务查询文件大小，再下载，下载后文件大小须与之相符
	 */
	public static String downloadFileFromWlptMon(RequestUnit requestUnit, String sDownloadDir) throws Exception {
		String sRequestXml = requestUnit.getRequestXml();
		String url = requestUnit.getUrlInfo().getWlptmonUrl();
		// The same encoded parameter string serves both the size query here and the download URL
		// below, so both calls describe the same file.
		String sParam = NormalRequest.makeRequestParam(sRequestXml);
		String sSizeXml = requestUnit.getComm().sendPost(url, sParam);
		// A missing element leaves sFileSize null or empty, which the check below treats as a
		// failed query.
		String sFileSize = StringUtil.getElement(sSizeXml, "FILE_SIZE");
		// 查询失败时为错误响应，没有文件大小
		if (StringUtil.isNullOrEmpty(sFileSize)) {
			return sSizeXml;
		}
		// The local path is resolved only after a valid size is known, so a request without
		// FILE_NAME throws only once the size query has succeeded.
		File file = getLocalFile(sRequestXml, sDownloadDir);
		// The size is parsed as an int here but as a long below, so a size above
		// Integer.MAX_VALUE, for example "3000000000", throws NumberFormatException before any
		// download starts.
		String sResult = requestUnit.getComm().downloadFile(url + "?" + sParam, file.getPath(), 0,
				Integer.parseInt(sFileSize));
		// File.length() returns 0 for a file that was never created, so a failed download of a
		// non-empty file yields false. A false flag lets the program replace two elements with
		// fixed strings when the response carries the marker.
		return processResponse(sRequestXml, sResult, file.length() == Long.parseLong(sFileSize));
	}

	/**
	 * B2B小文件下载（交易地址）
	 */
	public static String downloadFileFromB2BServer(RequestUnit requestUnit, String sDownloadDir) throws Exception {
		// The trade URL is looked up per transaction code, so each txcode can map to its own
		// address.
		return download(requestUnit, requestUnit.getUrlInfo().getTradeUrl(requestUnit.getTxcode()), sDownloadDir);
	}

	/**
	 * B2C文件下载（商户大文件下载地址）
	 */
	public static String downloadFileFromB2CServer(RequestUnit requestUnit, String sDownloadDir) throws Exception {
		return download(requestUnit, requestUnit.getUrlInfo().getWlptmonUrl(), sDownloadDir);
	}

	private static String download(RequestUnit requestUnit, String url, String sDownloadDir) throws Exception {
		String sRequestXml = requestUnit.getRequestXml();
		File file = getLocalFile(sRequestXml, sDownloadDir);
		// Unlike the large-file path, both numeric arguments are 0, because no size is known in
		// advance.
		String sResult = requestUnit.getComm().downloadFile(url + "?" + NormalRequest.makeRequestParam(sRequestXml),
				file.getPath(), 0, 0);
		// The flag is always true here, so when the marker is found the template's own values are
		// returned unchanged.
		return processResponse(sRequestXml, sResult, true);
	}

	/**
	 * 下载文件保存为下载目录下与请求报文FILE_NAME同名的文件
	 */
	private static File getLocalFile(String sRequestXml, String sDownloadDir) throws Exception {
		// The name is unescaped first, so an entity such as &amp; in the XML becomes a plain
		// character in the file name.
		String sFileName = StringUtil.unescapeXml(StringUtil.getElement(sRequestXml, "FILE_NAME"));
		if (StringUtil.isNullOrEmpty(sFileName)) {
			throw new Exception("请求报文中未指定下载文件（FILE_NAME）。");
		}
		// Only the last path component is kept, so a FILE_NAME of "a/b/report.txt" is saved as
		// report.txt directly inside sDownloadDir.
		return new File(sDownloadDir, new File(sFileName).getName());
	}

	// Runs an encoded instruction program over the request text, the response text and a flag,
	// and returns the string left on top of the stack.
	private static String processResponse(String requestXml, String responseText, boolean sizeMatches) {
		// The program reads locals 0 to 2 as set below and uses local 3 as its working template,
		// which it fills before returning it.
		Frame frame = new Frame(4, 4);
		GenericObject requestArg = new GenericObject();
		requestArg.setObject(requestXml);
		frame.setLocal(0, requestArg);
		GenericObject responseArg = new GenericObject();
		responseArg.setObject(responseText);
		frame.setLocal(1, responseArg);
		GenericObject sizeMatchesArg = new GenericObject();
		sizeMatchesArg.setBoolean(sizeMatches);
		frame.setLocal(2, sizeMatchesArg);
		// Operands follow their opcode inline, and jump operands are absolute indexes into this
		// array. Index 62 starts the branch taken when the response contains the marker string,
		// and 80 is the final push-and-return. Adding or removing any entry shifts both targets,
		// so they must be recomputed. Flow: three elements are copied from the request into the
		// template held in local 3. If the response lacks the marker, two elements are copied from
		// the response. If it has the marker and sizeMatches is false, those two are overwritten with
		// fixed strings. If sizeMatches is true, the template's own values stay.
		int[] program = {-499834944, 1015307098, 3, -704542674, 3, -332024288, -1424207909, 0, 1864711325, -8980136, -62544170, 1015307098, 3, -704542674, 3, -876853740, -1424207909, 0, 763045728, -740258946, 1254550469, 1015307098, 3, -704542674, 3, -675744319, -1424207909, 0, -325540722, 110443032, 1792628765, 1015307098, 3, -604344569, 1, -275550239, 178529516, -1296489153, -1914470488, 62, -704542674, 3, 630901016, -604344569, 1, -1718584957, -1293809952, 270443945, 1015307098, 3, -704542674, 3, -1669416180, -604344569, 1, -745052255, 1123177920, -506656405, 1015307098, 3, 2029976198, 80, -2115875201, 2, -412668224, 80, -704542674, 3, 287913634, -488565410, 1941998396, 1015307098, 3, -704542674, 3, 1152741027, -1615183761, -697302705, 1015307098, 3, -704542674, 3, 2004206384};
		// pc starts at the first instruction, and the loop only ends when the return instruction
		// runs.
		int pc = 0;
		while (true) {
			switch (program[pc]) {
				// Used once, at index 62, with operand 2, to push the size-match flag for the
				// conditional jump that follows.
				case -2115875201: {
					frame.push(frame.getLocal(program[pc + 1]));
					pc += 2;
					continue;
				}
				// The right operand is popped first. At index 38 the left value is the indexOf
				// result and the right is -1, so an index of 5 gives 5 != -1 and jumps to 62.
				case -1914470488: {
					int right = frame.pop().toInt();
					if (frame.pop().toInt() != right) {
						pc = program[pc + 1];
						continue;
					}
					pc += 2;
					continue;
				}
				case -1718584957: {
					GenericObject value = new GenericObject();
					value.setString("UkVUVVJOX0NPREU=");
					frame.push(value);
					pc++;
					continue;
				}
				case -1669416180: {
					GenericObject value = new GenericObject();
					value.setString("UkVUVVJOX01TRw==");
					frame.push(value);
					pc++;
					continue;
				}
				case -1615183761: {
					GenericObject value = new GenericObject();
					value.setString("5LiL6L295paH5Lu25aSx6LSl77yM6K+36YeN5paw5YaN6K+V44CCKOS4i+i9veaWh+S7tuWkp+Wwj+S4jeespik=");
					frame.push(value);
					pc++;
					continue;
				}
				// Always used with operand 0, pushing the request text as the source for the
				// element read that follows.
				case -1424207909: {
					frame.push(frame.getLocal(program[pc + 1]));
					pc += 2;
					continue;
				}
				case -1296489153: {
					GenericObject value = new GenericObject();
					value.setInt(-1);
					frame.push(value);
					pc++;
					continue;
				}
				// The name is popped before the source, so the program pushes the source text
				// first and the element name second.
				case -1293809952: {
					String name = (String) frame.pop().getObject();
					String element = StringUtil.getElement((String) frame.pop().getObject(), name);
					GenericObject result = new GenericObject();
					result.setObject(element);
					frame.push(result);
					pc++;
					continue;
				}
				case -876853740: {
					GenericObject value = new GenericObject();
					value.setString("Q1VTVF9JRA==");
					frame.push(value);
					pc++;
					continue;
				}
				case -745052255: {
					GenericObject value = new GenericObject();
					value.setString("UkVUVVJOX01TRw==");
					frame.push(value);
					pc++;
					continue;
				}
				case -740258946: {
					String name = (String) frame.pop().getObject();
					String element = StringUtil.getElement((String) frame.pop().getObject(), name);
					GenericObject result = new GenericObject();
					result.setObject(element);
					frame.push(result);
					pc++;
					continue;
				}
				// Always used with operand 3, pushing the current template so a later update or
				// the final return can use it.
				case -704542674: {
					frame.push(frame.getLocal(program[pc + 1]));
					pc += 2;
					continue;
				}
				// Pops in reverse push order: value, name, then the document. For each copy the
				// program pushes template, name, source, name again, reads the element, then runs
				// this update.
				case -697302705: {
					String value = (String) frame.pop().getObject();
					String name = (String) frame.pop().getObject();
					String updated = StringUtil.setElement((String) frame.pop().getObject(), name, value);
					GenericObject result = new GenericObject();
					result.setObject(updated);
					frame.push(result);
					pc++;
					continue;
				}
				case -675744319: {
					GenericObject value = new GenericObject();
					value.setString("VFhfQ09ERQ==");
					frame.push(value);
					pc++;
					continue;
				}
				// Always used with operand 1, pushing the response text for the marker search or
				// an element read.
				case -604344569: {
					frame.push(frame.getLocal(program[pc + 1]));
					pc += 2;
					continue;
				}
				case -506656405: {
					String value = (String) frame.pop().getObject();
					String name = (String) frame.pop().getObject();
					String updated = StringUtil.setElement((String) frame.pop().getObject(), name, value);
					GenericObject result = new GenericObject();
					result.setObject(updated);
					frame.push(result);
					pc++;
					continue;
				}
				// Appears only at index 0. The pushed string is the starting template, which the
				// next instruction stores into local 3.
				case -499834944: {
					GenericObject value = new GenericObject();
					value.setString("PD94bWwgdmVyc2lvbj0iMS4wIiBlbmNvZGluZz0iR0IxODAzMCI/PjxUWD48UkVRVUVTVF9TTj48L1JFUVVFU1RfU04+PENVU1RfSUQ+PC9DVVNUX0lEPjxUWF9DT0RFPjwvVFhfQ09ERT48UkVUVVJOX0NPREU+MDAwMDAwPC9SRVRVUk5fQ09ERT48UkVUVVJOX01TRz7kuIvovb3mlofku7bmiJDlip88L1JFVFVSTl9NU0c+PExBTkdVQUdFPkNOPC9MQU5HVUFHRT48L1RYPg==");
					frame.push(value);
					pc++;
					continue;
				}
				case -488565410: {
					GenericObject value = new GenericObject();
					value.setString("V0xQVF9FcnIxMDA4");
					frame.push(value);
					pc++;
					continue;
				}
				case -412668224: {
					// Jumps to the operand when the popped value is nonzero. The program uses this
					// to skip the fixed-value branch when sizeMatches is set.
					if (frame.pop().toInt() != 0) {
						pc = program[pc + 1];
						continue;
					}
					pc += 2;
					continue;
				}
				case -332024288: {
					GenericObject value = new GenericObject();
					value.setString("UkVRVUVTVF9TTg==");
					frame.push(value);
					pc++;
					continue;
				}
				case -325540722: {
					GenericObject value = new GenericObject();
					value.setString("VFhfQ09ERQ==");
					frame.push(value);
					pc++;
					continue;
				}
				case -275550239: {
					GenericObject value = new GenericObject();
					value.setString("PFJFVFVSTl9DT0RFPjAwMDAwMDwvUkVUVVJOX0NPREU+");
					frame.push(value);
					pc++;
					continue;
				}
				case -62544170: {
					String value = (String) frame.pop().getObject();
					String name = (String) frame.pop().getObject();
					String updated = StringUtil.setElement((String) frame.pop().getObject(), name, value);
					GenericObject result = new GenericObject();
					result.setObject(updated);
					frame.push(result);
					pc++;
					continue;
				}
				case -8980136: {
					String name = (String) frame.pop().getObject();
					String element = StringUtil.getElement((String) frame.pop().getObject(), name);
					GenericObject result = new GenericObject();
					result.setObject(element);
					frame.push(result);
					pc++;
					continue;
				}
				case 110443032: {
					String name = (String) frame.pop().getObject();
					String element = StringUtil.getElement((String) frame.pop().getObject(), name);
					GenericObject result = new GenericObject();
					result.setObject(element);
					frame.push(result);
					pc++;
					continue;
				}
				// Yields -1 when the marker is absent, which the comparison at index 38 tests
				// against the constant -1 pushed just before it.
				case 178529516: {
					Object marker = frame.pop().getObject();
					int index = ((String) frame.pop().getObject()).indexOf((String) marker);
					GenericObject result = new GenericObject();
					result.setInt(index);
					frame.push(result);
					pc++;
					continue;
				}
				case 270443945: {
					String value = (String) frame.pop().getObject();
					String name = (String) frame.pop().getObject();
					String updated = StringUtil.setElement((String) frame.pop().getObject(), name, value);
					GenericObject result = new GenericObject();
					result.setObject(updated);
					frame.push(result);
					pc++;
					continue;
				}
				case 287913634: {
					GenericObject value = new GenericObject();
					value.setString("UkVUVVJOX0NPREU=");
					frame.push(value);
					pc++;
					continue;
				}
				case 630901016: {
					GenericObject value = new GenericObject();
					value.setString("UkVUVVJOX0NPREU=");
					frame.push(value);
					pc++;
					continue;
				}
				case 763045728: {
					GenericObject value = new GenericObject();
					value.setString("Q1VTVF9JRA==");
					frame.push(value);
					pc++;
					continue;
				}
				// Each update is followed by this store into local 3, so the next step starts from
				// the latest template rather than the original one.
				case 1015307098: {
					GenericObject value = frame.pop();
					frame.setLocal(program[pc + 1], value);
					pc += 2;
					continue;
				}
				case 1123177920: {
					String name = (String) frame.pop().getObject();
					String element = StringUtil.getElement((String) frame.pop().getObject(), name);
					GenericObject result = new GenericObject();
					result.setObject(element);
					frame.push(result);
					pc++;
					continue;
				}
				case 1152741027: {
					GenericObject value = new GenericObject();
					value.setString("UkVUVVJOX01TRw==");
					frame.push(value);
					pc++;
					continue;
				}
				case 1254550469: {
					String value = (String) frame.pop().getObject();
					String name = (String) frame.pop().getObject();
					String updated = StringUtil.setElement((String) frame.pop().getObject(), name, value);
					GenericObject result = new GenericObject();
					result.setObject(updated);
					frame.push(result);
					pc++;
					continue;
				}
				case 1792628765: {
					String value = (String) frame.pop().getObject();
					String name = (String) frame.pop().getObject();
					String updated = StringUtil.setElement((String) frame.pop().getObject(), name, value);
					GenericObject result = new GenericObject();
					result.setObject(updated);
					frame.push(result);
					pc++;
					continue;
				}
				case 1864711325: {
					GenericObject value = new GenericObject();
					value.setString("UkVRVUVTVF9TTg==");
					frame.push(value);
					pc++;
					continue;
				}
				case 1941998396: {
					String value = (String) frame.pop().getObject();
					String name = (String) frame.pop().getObject();
					String updated = StringUtil.setElement((String) frame.pop().getObject(), name, value);
					GenericObject result = new GenericObject();
					result.setObject(updated);
					frame.push(result);
					pc++;
					continue;
				}
				// Reached only at index 82, right after local 3 is pushed at index 80, so the
				// result is always the final template.
				case 2004206384: {
					return (String) frame.pop().getObject();
				}
				// Used at index 60 to jump to 80, so the path that copies from the response skips
				// the marker branch entirely.
				case 2029976198: {
					pc = program[pc + 1];
					continue;
				}
				default:
					continue;
			}
		}
	}

}
