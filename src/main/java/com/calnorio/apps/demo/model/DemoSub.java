/*
 * Model for the demo_sub table, holding child rows that are looked up by their parent's demo_id.
 */
package com.calnorio.apps.demo.model;

import com.calnorio.apps.demo.model.base.BaseDemoSub;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.util.List;

@TableBind(tableName = "demo_sub")
public class DemoSub extends BaseDemoSub<DemoSub> {
	public static final DemoSub dao = new DemoSub();

	/**
	 * Returns all child rows with the given demo_id, or an empty list.
	 */
	public List<DemoSub> query(String demo_id){
		String sql="select * from demo_sub where demo_id=?";
		return super.find(sql, demo_id);
	}
}
