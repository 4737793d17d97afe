/*
 * Plain bean of seven string fields for the demo export. Each @Excel name is the column title the
 * jeecg POI export uses for that field.
 */
package com.calnorio.apps.demo.controller;

import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * PDF导出示例的数据
 */
public class CourseEntity {
	@Excel(name = "编号")
	private String id;
	@Excel(name = "上级编号")
	private String pid;
	@Excel(name = "姓名")
	private String name;
	@Excel(name = "学历1")
	private String xl1;
	@Excel(name = "学历2")
	private String xl2;
	/**
	 * sl and time are strings like every other field, so callers set them already formatted.
	 */
	@Excel(name = "数量")
	private String sl;
	@Excel(name = "时间")
	private String time;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getPid() { return pid; }
	public void setPid(String pid) { this.pid = pid; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getXl1() { return xl1; }
	public void setXl1(String xl1) { this.xl1 = xl1; }
	public String getXl2() { return xl2; }
	public void setXl2(String xl2) { this.xl2 = xl2; }
	public String getSl() { return sl; }
	public void setSl(String sl) { this.sl = sl; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
}
