package com.bellerix.yplan.event;

/**
 * Immutable wrapper: the code is set once and only read after that.
 */
public class CodeHolder {

	private int code;
	
	public CodeHolder(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
}
