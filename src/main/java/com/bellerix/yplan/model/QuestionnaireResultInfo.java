/*
 * Carries a result payload of string fields, a list of remark strings and a nested TanBean. The
 * TanBean holds a title and a table of strings stored as a list of lists. Both the outer class and
 * TanBean implement Serializable, which Java serialization needs for the nested value as well. The
 * list objects held at runtime must also be serializable.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.io.Serializable;
import java.util.List;

public class QuestionnaireResultInfo extends ResponseBaseBean implements
		Serializable {

	private String cycunit;
	private String desc;
	private String money;
	private String msg;
	private String redpacket;
	private String status;
	/**
	 * Null until setTan runs. Callers must check for null before reading its title or rows.
	 */
	private TanBean tan;
	private String type;

	/**
	 * Null until setRemark runs. An empty list and a null list are different states here.
	 */
	private List<String> remark;

	public List<String> getRemark() {
		return remark;
	}

	public void setRemark(List<String> remark) {
		this.remark = remark;
	}

	public String getCycunit() {
		return cycunit;
	}

	public void setCycunit(String cycunit) {
		this.cycunit = cycunit;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getRedpacket() {
		return redpacket;
	}

	public void setRedpacket(String redpacket) {
		this.redpacket = redpacket;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public TanBean getTan() {
		return tan;
	}

	public void setTan(TanBean tan) {
		this.tan = tan;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Static nested, so it can be built and serialized on its own without an outer instance.
	 */
	public static class TanBean implements Serializable {

		private String title;
		/**
		 * Each inner list is one row of strings. Nothing here checks that the rows have equal
		 * lengths, so a caller that reads the data as a grid must check each row's size.
		 */
		private List<List<String>> data_list;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public List<List<String>> getData_list() {
			return data_list;
		}

		public void setData_list(List<List<String>> data_list) {
			this.data_list = data_list;
		}
	}
}
