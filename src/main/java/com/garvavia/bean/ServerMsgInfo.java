/*
 * Holds a server reply's success flag, file id, breakpoint value and message as plain Strings,
 * with no parsing or checks.
 */
package com.garvavia.bean;

public class ServerMsgInfo
{
	private String Success;
	private String FileID;
	private String Breakpoints;
	
	private String message;
	
	public String getSuccess() {
		return Success;
	}
	public void setSuccess(String success) {
		Success = success;
	}

	public String getFileID() {
		return FileID;
	}
	public void setFileID(String fileID) {
		FileID = fileID;
	}
	
	public String getBreakpoints() {
		return Breakpoints;
	}
	public void setBreakpoints(String breakpoints) {
		Breakpoints = breakpoints;
	}
	
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * The text is labelled DownloadInfo and lists all four fields, with unset ones printed as
	 * null.
	 */
	@Override
	public String toString() {
		return "DownloadInfo [Success=" + Success + ", FileID=" + FileID
				+ ", Breakpoints=" + Breakpoints + ", message=" + message + "]";
	}
	
	
}
