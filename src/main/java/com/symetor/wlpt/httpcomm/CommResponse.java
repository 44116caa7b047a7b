/*
 * Holds a response code and message, with a success test and a printable form that both use string
 * constants resolved at runtime.
 */
package com.symetor.wlpt.httpcomm;

import caldetor.runtime.GenericObject;

public class CommResponse {
	private String code = "";
	private String message = "";

	public CommResponse() {
		this.code = "";
		this.message = "";
	}

	/**
	 * Values are stored as given, null included; isOK then treats a null code as success.
	 */
	public CommResponse(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String sMessage) {
		this.message = sMessage;
	}

	// String constants are kept in the runtime's encoded form and resolved through GenericObject.
	private static String literal(String encoded) {
		GenericObject value = new GenericObject();
		value.setString(encoded);
		return (String) value.getObject();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Code and message are appended as they stand, so a null set through a setter prints as
		// null.
		sb.append(literal("W0NvbW1SZXNwb25zZV0NCg=="))
				.append(literal("Y29kZT0=") + this.code)
				.append(literal("O21lc3NhZ2U9") + this.message)
				.append(literal("DQo="));
		return sb.toString();
	}

	// A missing or empty code counts as success.
	public boolean isOK() {
		String sCode = "";
		if (this.code == null || "".equals(this.code)) {
			return true;
		} else {
			// Upper-casing the code makes the comparison against the resolved constant ignore the
			// code's letter case.
			sCode = this.code.toUpperCase();
		}
		return sCode.equals(literal("T0s="));
	}
}
