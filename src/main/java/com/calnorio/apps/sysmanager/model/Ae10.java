/*
 * Model for ae10 report definitions: bae105 holds a report's SQL and bae107 an HTML template with
 * ${column} or ${cN} placeholders. Besides paging, bae103 counts, sequence draws and primary-key
 * lookup, it renders templates. findview(Ae10,String) binds key values into the stored SQL and
 * hands off to findList. findList runs the query and fills the template through fixBae107 for one
 * row or fixBae107s for several. findview(String,String) instead fills ${c1}..${cN} positionally
 * from aliased columns. The rendered template is written back into the bae107 attribute of a
 * result row.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.core.jfinal.ext.ExtModel;
import com.calnorio.plat.commons.OptionDictSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 报表属性(S)
 *
 */
public class Ae10 extends ExtModel<Ae10>{
	public static final Ae10 dao = new Ae10();

	/**
	 * 分页查询ae10
	 */	
	public Page<Ae10> query_ae10(int pageSize, int pageNum, Ae10 condition) {
		// The query is wrapped as a subquery so paginate's "select *" works over the chosen
		// columns. Rows with a null bae103 are always excluded.
		StringBuffer sql = new StringBuffer("select bae101,bae103, bae104,bae102,aae013 from ae10 where bae103 is not null ");
		List<Object> params = new ArrayList<Object>();
		if (condition.get("bae103") != null && !"".equals(condition.get("bae103"))) {
			sql.append(" and bae103=? ");
			params.add(condition.get("bae103"));
		}	
		if (condition.get("bae104") != null && !"".equals(condition.get("bae104"))) {
			sql.append(" and bae104=? ");
			params.add(condition.get("bae104"));
		}
		
		return super.paginate(pageNum, pageSize, "select * ","from ("+sql.toString() + ")", params.toArray());
	}
	
	/**
	 * 校验bae103唯一性
	 */
	public int getCountByName(String name) {
		int count = 0;
		String sql = "select bae103 from ae10 where bae103=?";
		List<Ae10> ae10List=dao.find(sql, name);
		if(ae10List!=null){
			count = ae10List.size();
		}
		return count;
	}

	/**
	 * 通过识别号获取bae10对象
	 */
	public Ae10 getAe10ByNum(String num) {
		String sql = "select * from ae10 where bae102=?";
		List<Ae10> ae10List=dao.find(sql, num);
		// More than one row for the bae102 number returns null, just as no row does.
		if(ae10List.size()>1){
			System.out.println("-------数据库中存在相同的识别号---------");
			return null;
		}else{
			return ae10List.isEmpty() ? null : ae10List.get(0);
		}
	}
	
	public int SequenceBae101(){
		// Draws the next value of the Oracle sequence SEQ_BAE101 through dual. The alias value is
		// read back as a string and parsed to int.
		String sql = "select SEQ_BAE101.NEXTVAL value from dual";
		Ae10 ae10 =dao.findFirst(sql);
		int seq = Integer.parseInt(ae10.get("value").toString());
		return seq;
	}
	
	public Ae10 delete_ae10_before(Ae10 dto) {
		// Counts rows sharing the bae103, concatenated with '' so countnn comes back as a string
		// on the returned model.
		String sql = "select count(1)||'' as countnn from ae10 where bae103=?";
		return super.findFirst(sql, (Object) dto.get("bae103"));
	}
	//查看当前页面   
		public List<Ae10> findview(Ae10 ae10data,String mainKey){
			//获取SQL
			String sql=(String) ae10data.get("bae105");
			String bae107=(String) ae10data.get("bae107");
			String[] keys={};
			// The literal string mainKey means no key values, leaving keys empty so the SQL runs
			// unbound. Otherwise the list is split on commas, e.g. "7,A" gives two keys.
			if(!mainKey.equals("mainKey")){
				System.out.println("mainKey: "+mainKey);
				keys = mainKey.trim().split(",");
			}
			//主键以参数传入,模板中的'$$$$'或$$$$换成?
			List<Object> paras = new ArrayList<Object>();
			if(keys.length>1){
				// Each $$$$ placeholder, quoted or not, becomes ? in order and is bound to the
				// next key. The loop stops when either keys or placeholders run out, e.g. keys 7,A
				// with one $$$$ bind only 7.
				for(int i=0;i<keys.length && sql.contains("$$$$");i++){
					sql=sql.replaceFirst("'?[$][$][$][$]'?", "?");
					paras.add(keys[i]);
				}
			}else if(keys.length == 1 && sql.contains("$$$$")){
				sql=sql.replaceFirst("'?[$][$][$][$]'?", "?");
				paras.add(keys[0]);
			}
			return findList(sql, bae107, paras.toArray());
		}
	
	public List<Ae10> findList(String sql,String bae107,Object... paras){
		// The same SQL runs twice: once as models to return, once as Records only to read the
		// result's column names.
		List<Ae10> ae10s = dao.find(sql, paras);
		List<Record> records =  Db.find(sql, paras);
		// With no rows the template is not rendered and the empty list is returned.
		if(records.isEmpty()){
			return ae10s;
		}
		String[] columNames=records.get(0).getColumnNames();
		// One row fills the whole template in place. Otherwise the repeating table row is expanded
		// per row, and the result is stored on the last model.
		if(records.size()==1 && ae10s.size() == 1){
			bae107=fixBae107(ae10s.get(0),bae107,columNames);
			ae10s.get(0).set("bae107", bae107);
		}else{
			bae107=fixBae107s(ae10s, bae107, columNames);
			ae10s.get(ae10s.size()-1).set("bae107", bae107);
		}
		return ae10s;
	}

	/**
	 * For each result column, ${col} is replaced in both lower and upper case. If the option
	 * dictionary for that column name maps the value, its name is shown instead, e.g. code 1
	 * mapped to a label replaces ${sex} and ${SEX} with that label. Null or empty values become a
	 * single space.
	 */
	public String fixBae107(Ae10 ae10,String bae107,String[] columNames){
		String columName = "";
		for(int i =0;i<columNames.length;i++){			
			columName=columNames[i];
			String value = null;
			if(!(ae10.get(columName) == null || ae10.get(columName) =="")){
				value = ae10.get(columName).toString();
				Map<?, ?> codeMap = OptionDictSupport.getNameMap(columName.toUpperCase());
				if(codeMap != null && !codeMap.isEmpty()){
					Object value1 = codeMap.get(ae10.get(columName));
					if(value1 != null){
						value = value1.toString();
					}
				}
			}
			if(!(ae10.get(columName) == null || ae10.get(columName) =="")){
				bae107=bae107.replace("${"+columName.toLowerCase()+"}", value);
				bae107=bae107.replace("${"+columName.toUpperCase()+"}", value);					
			}else{
				bae107=bae107.replace("${"+columName.toLowerCase()+"}"," ");
				bae107=bae107.replace("${"+columName.toUpperCase()+"}"," ");				
			}		
		}		
		return bae107;				
	}
	public String fixBae107s(List<Ae10> ae10s,String bae107,String[] columNames){
		Ae10 ae10 = new Ae10();
		String columName = "";
		// head is everything before the last <tr preceding the first ${, body runs from there to
		// the first </tr> after the last ${, and foot is the rest. Each row fills a fresh copy of
		// body, without dictionary lookup, and appends it to head. E.g.
		// "<table><tr>${a}</tr></table>" with a=1 and a=2 gives
		// "<table><tr>1</tr><tr>2</tr></table>". A template without ${, or without <tr before it,
		// makes the substring calls throw.
		String str=bae107.substring(0, bae107.indexOf("${"));//报表头和循环的部分
		String stw=bae107.substring(bae107.lastIndexOf("${"));//报表尾部的一部分
		
		String head=bae107.substring(0, str.lastIndexOf("<tr"));//报表头没有循环的部分
		String body=bae107.substring(str.lastIndexOf("<tr"),stw.indexOf("</tr>")+bae107.lastIndexOf("${")+("</tr>").length());//循环的部分
		String bodycopy=body;//循环体的快照
		String foot=bae107.substring(stw.indexOf("</tr>")+("</tr>").length()+bae107.lastIndexOf("${"));//报表尾不含循环的部分
		
		for(int i=0;i<ae10s.size();i++){
			ae10=ae10s.get(i);
			bodycopy = body;//复位body,循环替换后返回了bodycopy 
		
			for(int j =0;j<columNames.length;j++){			
				columName=columNames[j];
			
				if(!(ae10.get(columName) == null || ae10.get(columName) =="")){
					bodycopy=bodycopy.replace("${"+columName.toLowerCase()+"}", ae10.get(columName).toString());
					bodycopy=bodycopy.replace("${"+columName.toUpperCase()+"}", ae10.get(columName).toString());			
			
				}else{
					bodycopy=bodycopy.replace("${"+columName.toLowerCase()+"}"," ");
					bodycopy=bodycopy.replace("${"+columName.toUpperCase()+"}"," ");			
				}						
			}
			head=head+bodycopy;
			System.out.println("head+body: "+head);
		}
		bae107=head+foot;
		System.out.println("bae107: "+bae107);

		return bae107;				
	}
	
	//查看其他页面    c1..cn是sql里面的别名，有先后顺序，结合bae107来添加 $
	public List<Ae10> findview(String sql,String bae107){
		List<Ae10> ae10 = dao.find(sql);
		int time=0;//获取关联sql语句结果的列数
		int place=0;
		
		ae10= super.find(sql);	
		// Only lowercase "from" is found, and lastIndexOf finds the last letter c anywhere in the
		// select list. If what follows it is not all digits, time stays 0.
		String str= sql.substring(0,sql.indexOf("from")).trim();
		place = str.lastIndexOf("c"); 
		if(str.substring(place+1).trim().matches("\\d+")){//最后一个为数字就用循环
			time = Integer.parseInt(str.substring(place+1).trim());
		}
		
		System.out.println("str: "+str+" time： "+time);
		

		String ys="";//统计了两位
		String ybs="";//统计了三位

		for(int i=0; i<ae10.size();i++ ){
			Ae10 ae = ae10.get(i);
				for(int y=1;y<time+1;y++){//前端所有的序列从1开始，
					if(ae.get("c"+y) != null){
							// Multi-digit indexes are spelled as one character class per digit,
							// e.g. y=12 gives [$][{][c][1][2][}], matching ${c12}.
							if( y<10){
								bae107 = bae107.replaceFirst("[$][{][c][" + y +"][}]", ae.get("c"+y).toString());
							}else if( y<100){
								ys = "[$][{][c][" + Integer.toString(y).substring(0, 1) +"]"+ "["+ Integer.toString(y).substring(1, 2)+"][}]";
								bae107 = bae107.replaceFirst(ys, ae.get("c"+y).toString());
							}else{
								ybs = "[$][{][c][" + Integer.toString(y).substring(0, 1) +"]"+ "["+ Integer.toString(y).substring(1, 2)+"]"+ "["+ Integer.toString(y).substring(2, 3)+"][}]";
								bae107 = bae107.replaceFirst(ybs, ae.get("c"+y).toString());		
							}	
					}else{  
							if( y<10){
								bae107 = bae107.replaceFirst("[$][{][c][" + y +"][}]", "");
							}else if( y<100){
								ys = "[$][{][c][" + Integer.toString(y).substring(0, 1) +"]"+ "["+ Integer.toString(y).substring(1, 2)+"][}]";
								bae107 = bae107.replaceFirst(ys, "");
							}else{
								ybs = "[$][{][c][" + Integer.toString(y).substring(0, 1) +"]"+ "["+ Integer.toString(y).substring(1, 2)+"]"+ "["+ Integer.toString(y).substring(2, 3)+"][}]";
								bae107 = bae107.replaceFirst(ybs, "");		
							}	
					}
					
					
				}
			if(time<=0){
				ae.put("error", "关联SQL书写错误,请按规律书写属性的别名");
			}else{
				ae.put("error", "0");
			}
					
			ae.set("bae107", bae107);
		}
		return ae10;				
	}
	/**
	 * Takes the first word after the first "from" as the table name. It then looks up a
	 * primary-key column in Oracle's user_constraints and user_cons_columns. A table with no
	 * primary key leaves findFirst with null, so the get call throws.
	 */
	public String findKey(Ae10 ae10data,String sql){
		//编写用来查询查询主键的sql语句
		String tableName=sql.substring(sql.indexOf("from")+4).trim().split("\\s+")[0];
		String findKey = "select a.column_name key from user_cons_columns a, user_constraints b "
				+ " where a.constraint_name = b.constraint_name and b.constraint_type = 'P' "
				+ "and a.table_name = ?";
		Ae10 ae10_key=ae10data.findFirst(findKey, tableName.toUpperCase());
		String mainkey =  (String) ae10_key.get("key");
		return mainkey;
	}
}
