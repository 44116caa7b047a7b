/*
 * Drives one session end to end. It points the log at the working folder and sets up a channel
 * from the PFX file and password for a fixed pair of identifiers. It then sends a trade, an upload
 * and a download through send and prints each result. The same field table is reused, so the later
 * requests still carry ACC_NO and AMOUNT.
 */
package example;

import com.symetor.wlpt.config.SysConfig;
import com.symetor.wlpt.httpcomm.HttpsComm;
import com.symetor.wlpt.httpcomm.HttpsCommFactory;
import com.symetor.wlpt.message.WLPTRquestMaker;
import com.symetor.wlpt.request.RequestUnit;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

/**
 * A caller of the SDK: one PFX channel, then a normal trade, an upload and a download.
 * Arguments: server URL, PFX file, PFX password, working folder.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		String serverUrl = args[0];
		File work = new File(args[3]);
		SysConfig.setRECORD_LOG_FILE(new File(work, "wlpt.log").getPath());

		HttpsCommFactory.initial("105000000001", "WLPT01", args[1], args[2]);
		HttpsComm comm = HttpsCommFactory.getInstance("105000000001", "WLPT01");
		System.out.println("certificate " + comm.getCertNO() + " valid until " + comm.getInvalidDate());

		Hashtable<String, String> fields = new Hashtable<String, String>();
		fields.put("ACC_NO", "6217000010001234567");
		fields.put("AMOUNT", "100.00");
		System.out.println("trade:    " + send("6W8040", fields, 0, serverUrl, work));

		File report = new File(work, "report.txt");
		Files.write(report.toPath(), "balance 100.00\n".getBytes("GB18030"));
		// The upload names the file by its full local path.
		fields.put("FILE_NAME", report.getPath());
		System.out.println("upload:   " + send("6W2102", fields, 0, serverUrl, work));

		File downloads = new File(work, "downloads");
		downloads.mkdirs();
		// The download names only the file, and send is given the downloads folder. The copy of
		// the file in that folder is measured after the call.
		fields.put("FILE_NAME", report.getName());
		System.out.println("download: " + send("6W0107", fields, 1, serverUrl, downloads));
		System.out.println("saved " + new File(downloads, report.getName()).length() + " bytes to " + downloads);
	}

	private static String send(String txcode, Hashtable<String, String> fields, int tradeType, String serverUrl, File dir)
			throws Exception {
		String xml = WLPTRquestMaker.makeRequestXml("105000000001", "WLPT01", "111111", txcode, fields);
		RequestUnit request = new RequestUnit(serverUrl, xml, true);
		String error = request.checkRequest();
		// Sends only when checkRequest returns the empty string. Any other check text is returned
		// in place of a response.
		return "".equals(error) ? request.sendRequest(tradeType, dir.getPath()) : error;
	}
}
