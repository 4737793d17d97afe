/*
 * Generates primary-key values for a table from the rule linked to it through PKMANAGER, in one of
 * three modes chosen by pkgeneratetype: "0" is a counter, "1" is a dash-free UUID, and any other
 * value uses a PkGenerator class loaded by name. For counter rules a block of cachesize values is
 * reserved by advancing PKCURVALUE in the database. The working copy, carrying a remaining-count
 * attribute, lives in Redis under a per-table key. generatePkValue reads that copy, reloads from
 * the database when the block is used up, takes a value and writes the state back. The class also
 * pages, deletes and un-caches rules.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.jfinal.plugin.ehcache.CacheKit;
import com.jfinal.plugin.redis.Cache;
import com.jfinal.plugin.redis.Redis;
import com.calnorio.apps.prop.ExtProp;
import com.calnorio.apps.sysmanager.model.base.BasePkrule;
import com.calnorio.apps.util.pkgenerator.PkGenerator;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 主键规则管理
 */
@TableBind(tableName="PKRULE")
public class Pkrule extends BasePkrule<Pkrule> {
	public static final Pkrule dao = new Pkrule();
	private static final String CACHE_NAME = "pkrule";
	private static final String CACHE_REMAIN = "cache_remain";
	/**
	 * Redis key prefix built once from the UNIQUE_SIGN property, lowercased; with sign "app" and
	 * table "USER", getCacheName yields "app:pkrule:user".
	 */
	private static final String CACHE_NAME_PREFIX = new StringBuilder(ExtProp.init.get("UNIQUE_SIGN").toLowerCase()).append(":pkrule:").toString();
	/**
	 * Block size used by updateCurValue when a rule's cachesize is blank.
	 */
	private static final int DEFAULT_CACHESIZE = 100;

	/**
	 * synchronized serialises calls on the same instance, so two threads in this process cannot
	 * take the same counter value between the Redis read and the write-back; it does not
	 * coordinate separate processes sharing the Redis key. Returns null when no rule is linked,
	 * when reserving a block fails, or when a custom generator yields nothing.
	 */
	public synchronized String generatePkValue(String tableCode) {//判断是否采用redis服务
		Cache redisCache = Redis.use(CACHE_NAME);
		String cacheName = this.getCacheName(tableCode);
		Pkrule pkrule = this.getPkruleFromCache(redisCache, cacheName);
		String type = null;
		String value = null;
		// A row fresh from the database carries no CACHE_REMAIN, so for a counter rule
		// cacheIsEmpty stays true and the following check reserves a new block through
		// updateCurValue.
		if(pkrule==null || this.cacheIsEmpty(pkrule)){ //如果缓存中的值读取完毕, 重新读取数据
			pkrule = this.findPkruleByTablecode(tableCode);
			if(pkrule == null) //规则未定义
				return null;
		}
		// 缓存没有初始化的情况
		if (this.cacheIsEmpty(pkrule) && !updateCurValue(pkrule) ){
			//对pkrule出现异常情况的处理
			return null;
		}
		// Any type other than "0" or "1", including null, falls through to the custom generator.
		type = pkrule.getPkgeneratetype();
		if("0".equals(type))
			value = this.getIncrementKey(pkrule);
		else if("1".equals(type))
			value = this.getUUIDKey();
		else value = this.getCustomKey(pkrule);
		// The whole attribute map, including the decremented CACHE_REMAIN and advanced pkcurvalue,
		// is written back; the write repeats until Redis answers "OK".
		if(redisCache!=null) {
			String code = null;
			do {
				code = redisCache.set(cacheName, this.getHashMapAttrs(pkrule));
			}while(!"OK".equals(code));			
		}
		// Prefix and suffix are added only around a non-blank value, so a null result is returned
		// as is.
		if (isNotBlank(value)) { //在获取成功的情况下，必须计算pkprefix和pksuffix
			if (pkrule.getPkprefix() != null)
				value = new StringBuilder(pkrule.getPkprefix()).append(value).toString();
			if (pkrule.getPksuffix() != null)
				value = new StringBuilder(value).append(pkrule.getPksuffix()).toString();
		}
		return value;
	}
	
	/**
	 * 初始化或者 刷新 pkrule的缓存
	 */
	private boolean updateCurValue(Pkrule pkrule){
		// The DB update runs on a copy so the stored PKCURVALUE jumps past the block while the
		// caller's pkrule keeps the old start. With curvalue 500 and cachesize 100, the database
		// gets 600 and pkrule hands out 500, 501, … with step 1 until its remaining count reaches
		// zero.
		Pkrule pr = new Pkrule();
		pr.copyModel(pkrule);
		String curValue= pr.getPkcurvalue();
		BigDecimal cacheSize = pkrule.getCachesize();
		// A blank current value cannot be advanced; false makes generatePkValue return null.
		if ( isBlank(curValue) )//异常情况
			return false;
		if ( isBlank(cacheSize) )
			cacheSize = new BigDecimal(DEFAULT_CACHESIZE);
		// The remaining count is put on the caller's model only, after the copy was taken, so it
		// is not part of the update.
		pkrule.put(CACHE_REMAIN, cacheSize);
		curValue = new BigDecimal(curValue).add(cacheSize).toString();
		pr.setPkcurvalue(curValue);
		// A failed update returns false and generatePkValue then returns null instead of using an
		// unreserved block.
		return (pr.update());
	}
	
	/**
	 * 根据表名查询对应的主键规则
	 * tableCode required
	 */
	public Pkrule findPkruleByTablecode(String tableCode) {
		// Joins through pkmanager so a table code maps to its rule; the code is uppercased before
		// matching, a null tableCode throws NullPointerException, and an unregistered table gives
		// null.
		String sql = "select t1.pkrule_id,t1.pkmaxvalue,t1.pkstepvalue,t1.pkcurvalue,t1.pkgeneratetype,t1.cachesize,t1.pkprefix,t1.pksuffix,t1.pkgenerator from pkrule t1,pkmanager t2 where t1.pkrule_id=t2.pkrule_id and t2.tablecode=?";
		return super.findFirst(sql, tableCode.toUpperCase());
	}
	
	/**
	 * 从缓存中获取主键规则
	 */
	@SuppressWarnings("unchecked")
	private Pkrule getPkruleFromCache(Cache redisCache, String cacheName) {
		if (redisCache == null) {
			return null;
		}
		Pkrule pkrule = null;
		// Reads the map stored by getHashMapAttrs; a missing or empty entry yields null and forces
		// a database load.
		Map<String, Object> map = redisCache.get(cacheName);
		if(map != null && !map.isEmpty()) {
			pkrule = new Pkrule();
			pkrule.copyMap(map);
			// Restores the remaining count alongside the column values so cacheIsEmpty sees the
			// live block state.
			pkrule.put(CACHE_REMAIN, map.get(CACHE_REMAIN)); 
		}
		return pkrule;
	}
		
	/**
	 * 获取保存在Redis缓存中的hashmap字段
	 */
	private HashMap<String, Object> getHashMapAttrs(Pkrule pkrule) {
		// Copies every attribute, column or not, into a plain HashMap for storage in Redis.
		HashMap<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> attrs = pkrule.getAttrs();
		Set<String> keys = attrs.keySet();
		for(String key : keys) {
			map.put(key, attrs.get(key));
		}
		
		return map;
	}

	/**
	 * 将自定义的缓存名称进行标准化处理防止重名
	 */
	private String getCacheName(String tableCode) {
		return new StringBuilder(CACHE_NAME_PREFIX).append(tableCode.toLowerCase()).toString();
	}
	
	/**
	 * 判断缓存内是否还有值
	 */
	private boolean cacheIsEmpty(Pkrule pkrule) {
		// Only counter rules can be empty; UUID and custom rules never are. A missing remaining
		// count counts as zero.
		if ("0".equals(pkrule.getPkgeneratetype()) && isZero(pkrule.getBigDecimal(CACHE_REMAIN)))
			return true;
		return false;
	}

	private boolean isZero(BigDecimal val) {
		if (val == null)
			return true;
		if (BigDecimal.ZERO.compareTo(val) == 0)
			return true;
		return false;
	}
	
	/**
	 * step值的处理
	 */
	private String getIncrementKey(Pkrule pkrule) {
		// Returns the value before stepping. With curvalue 500, step 1 and remaining 100, it
		// returns "500" and leaves curvalue 501 and remaining 99.
		String curValue = pkrule.getPkcurvalue();
		String stepValue = pkrule.getPkstepvalue();
		BigDecimal value = new BigDecimal(curValue).add(new BigDecimal(stepValue));
		pkrule.put(CACHE_REMAIN, pkrule.getBigDecimal(CACHE_REMAIN).subtract(BigDecimal.ONE));
		pkrule.setPkcurvalue(value.toString());
		return curValue;
	}
	
	/**
	 * 获取UUID值
	 */
	private String getUUIDKey() {
		// Yields 32 hexadecimal characters.
		return UUID.randomUUID().toString().replace("-", "");
	}
	
	/**
	 * 通过自定义的主键生成器获取主键值
	 */
	private String getCustomKey(Pkrule pkrule) {
		String generatorClassName = pkrule.getPkgenerator();
		if (isBlank(generatorClassName))
			return null;
		try {
			// Generator instances are kept in the ehcache "pkrule" region by class name, so each
			// class is instantiated once while cached; a class that is not a PkGenerator returns
			// null and is not cached, and any exception is printed and gives null.
			Object obj = CacheKit.get(CACHE_NAME, generatorClassName);
			if(obj == null) {
				Class<?> generatorClass = Class.forName(generatorClassName);
				obj = generatorClass.newInstance();
				if(!(obj instanceof PkGenerator))
					return null;
				CacheKit.put(CACHE_NAME, generatorClassName, obj);
			}
			return ((PkGenerator) obj).generate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Deletes the rule only if the resource table's pkmanager entry is the sole user of it and the
	 * rule is a counter rule (type '0').
	 */
	public void deleteByResourceTableId(String id) {
		Pkmanager pkmanager = Pkmanager.dao.queryByResourceTableId(id);
		if(pkmanager != null) {
			String pkrule_id = pkmanager.getPkruleId();
			if(Pkmanager.dao.queryByPkruleId(pkrule_id).size() == 1) {
				String sql = new StringBuilder("delete from pkrule where pkgeneratetype='0' and pkrule_id='").append(pkrule_id).append("'").toString();
				super.deleteBySql(sql);
			}
		}
	}

	/**
	 * 分页查询pkrule主键规则
	 */
	public Page<Pkrule> query(Record record) {
		// Client page index is zero-based while paginate is one-based: 0 becomes 1.
		int pageIndex = Integer.valueOf(record.getStr("pageIndex"))+1;
		int pageSize = Integer.valueOf(record.getStr("pageSize"));
		String text = record.getStr("text");
		String filter = record.getStr("filter");
		String sql = "from pkrule where 1=1";
		List<Object> paras = new ArrayList<Object>();
		if(isNotBlank(text)) {
			sql = new StringBuilder(sql).append(" and pkrulename like ?").toString();
			paras.add("%" + text + "%");
		}
		// A filter of "-1" means all generation types.
		if(isNotBlank(filter) && !"-1".equals(filter)) {
			sql = new StringBuilder(sql).append(" and pkgeneratetype=?").toString();
			paras.add(filter);
		}
		sql = new StringBuilder(sql).append(" order by pkgeneratetype desc,pkrulename").toString();
		return super.paginate(pageIndex, pageSize, "select pkcurvalue,pkgeneratetype,pkmaxvalue,pkrule_id,pkstepvalue,pkrulename,pksuffix,pkprefix,pkgenerator,cachesize", sql, paras.toArray());
	}

	/**
	 * 删除使用该主键规则的各表在Redis中的缓存
	 */
	public void removeFromCache(String pkrule_id) {
		// Removing each table's Redis entry makes the next generatePkValue for it reload the rule
		// from the database.
		Cache redisCache = Redis.use(CACHE_NAME);
		List<Pkmanager> list = Pkmanager.dao.queryByPkruleId(pkrule_id);
		for(Pkmanager pkmanager : list) {
			String cacheName = this.getCacheName(pkmanager.getTablecode());
			redisCache.del(cacheName);
		}
	}

	/**
	 * 查询自增类型的主键规则
	 */
	public List<Pkrule> query(String ids) {
		// Lists counter rules only; when ids is given, inPlaceholders fills params for the IN
		// list.
		String sql = "select pkrule_id,pkcurvalue,pkrulename from pkrule where pkgeneratetype='0'";
		List<Object> params = new ArrayList<Object>();
		if(isNotBlank(ids))
			sql = new StringBuilder(sql).append(" and pkrule_id in (").append(inPlaceholders(ids, params)).append(")").toString();
		return super.find(sql, params.toArray());
	}

}
