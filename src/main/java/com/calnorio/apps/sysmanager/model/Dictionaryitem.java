/*
 * Model for dictionaryitem rows. query lists the items of one dictionary, queryDictionaryitem
 * finds an item by its own id, and delete removes all of a dictionary's items.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.apps.sysmanager.model.base.BaseDictionaryitem;

import com.jfinal.plugin.activerecord.Db;

import java.util.ArrayList;
import java.util.List;

public class Dictionaryitem extends BaseDictionaryitem<Dictionaryitem>  {
    public static final Dictionaryitem dao = new Dictionaryitem();

    public List<Dictionaryitem> query(String id) {
        String sql = "select * from Dictionaryitem where dictionary_id=?";
        return super.find(sql, id);
    }

    public List<Dictionaryitem> delete(String id) {
        String sql = "delete from Dictionaryitem where dictionary_id=? ";
        Db.update(sql, id);
        // Returns a new empty list, not the deleted rows.
        return new ArrayList<Dictionaryitem>();
    }
    
	public List<Dictionaryitem> queryDictionaryitem(String id) {
		String sql = "select * from Dictionaryitem where dictionaryitem_id=?";
		return super.find(sql, id);
	}
}
