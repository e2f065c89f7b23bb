/*
 * Reports the result of an application: a status byte, then either a record type and id on success
 * or a message on failure.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class DingcunResponseMessage extends ResponseBaseBean {
	/**
	 * As a byte field it defaults to 0, which the note reads as failure, so an object whose status
	 * was never set looks like a failed application.
	 */
	private byte status;//0--申请失败; 1--申请成功
                  //同时如果status返，1则新增以下字段(成功后跳转到录音合同签署界面)
	private byte record_type;//记录种类 1--定存, 2--变存, 3--暴富, 4--定期   
	private String record_id;//记录ID 
	//如果status返   0 则新增以下字段  错误对话框显示
	private String msg;

	public String getMsg() {
		return msg;
	}

	public String getRecord_id() {
		return record_id;
	}

	public byte getRecord_type() {
		return record_type;
	}

	public byte getStatus() {
		return status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRecord_id(String record_id) {
		this.record_id = record_id;
	}

	public void setRecord_type(byte record_type) {
		this.record_type = record_type;
	}

	public void setStatus(byte status) {
		this.status = status;
	}
	
}
