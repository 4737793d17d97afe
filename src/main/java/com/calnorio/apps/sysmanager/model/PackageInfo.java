/*
 * Provides two reads of package_info. One is a paged, filtered, sortable listing driven by a
 * Record. The other is an unpaged tree listing that merges packages with their classes. In the
 * paged path, the caller-chosen column and direction pass regex and keyword checks before being
 * spliced into SQL.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.base.BasePackageInfo;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@TableBind(tableName = "package_info")
public class PackageInfo extends BasePackageInfo<PackageInfo> {
	public static final PackageInfo dao = new PackageInfo();
	
	private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_$#]*");
	
	private static String columnName(String name) {
		String n = name.trim();
		if (!COLUMN_NAME.matcher(n).matches()) {
			throw new IllegalArgumentException("Invalid column name: " + name);
		}
		return n;
	}
	
	private static String sortOrder(String order) {
		if (order == null || order.trim().isEmpty()) {
			return "";
		}
		String o = order.trim();
		if ("asc".equalsIgnoreCase(o) || "desc".equalsIgnoreCase(o)) {
			return o;
		}
		throw new IllegalArgumentException("Invalid sort order: " + order);
	}
	
    public Page<PackageInfo> findList(Record record,PackageInfo task){
		StringBuffer  sql=new StringBuffer(" from package_info where 1=1" );
		List<Object> paras = new ArrayList<Object>();
        if (!isBlank(record.getStr("st_name"))) {            	
            sql.append(" and " + columnName(record.getStr("st_name")) + " like ?");
            paras.add("%" + record.getStr("st_value") + "%");
        }
        if (!isBlank(record.getStr("sortField"))) {            	
        	sql.append(" ORDER BY " + columnName(record.getStr("sortField")) + " " + sortOrder(record.getStr("sortOrder")));
        }
        // paginate numbers pages from one, hence the +1 on the zero-based pageIndex.
        return  super.paginate(stringToInt(record.getStr("pageIndex")) + 1, stringToInt(record.getStr("pageSize")),  "select *", sql.toString(), paras.toArray());	
	}
    
    public List<PackageInfo> findList(){
 	   // Packages become roots with parentid '-1' and uid P_id. Classes hang under their P_ID,
 	   // with uid C_ID and their full NAME as class_name. Sorting by number interleaves both kinds
 	   // of rows, and UNION drops rows that are fully identical.
 	   String sql="select* from (SELECT name,'-1' AS parentid,'fa-arrow-circle-o-down' AS ico,P_id AS uid,'' AS class_name,number FROM package_info"
 	   		+ " UNION SELECT simplename,P_ID AS parentid,'fa-file-code-o' AS ico,C_ID AS uid,NAME  AS class_name,number FROM class_info ) t "
 	   		+ "ORDER BY number" ;
 	   return  super.find(sql);
    }
	
}
