/*
 * Calls a stored procedure over a JDBC connection: run wraps produceSql in a call escape, binds
 * objs by position, executes, and then closes the statement and connection through JFinal's
 * config. The ICallback method call does nothing and returns null, so callers use run directly.
 */
package com.calnorio.core.jfinal.ext;

import com.jfinal.plugin.activerecord.DbKit;
import com.jfinal.plugin.activerecord.ICallback;
import com.calnorio.core.jfinal.annotation.MethodInfo;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

public class ProduceCallBack implements ICallback {

	public String produceSql = null;
	public Object[] objs;

	/**
	 * With this constructor objs stays null and no parameters are bound.
	 */
	public ProduceCallBack(String sql) {
		this.produceSql = sql;
	}

	public ProduceCallBack(String sql, Object... obj) {
		produceSql = sql;
		this.objs = obj;
	}

	@MethodInfo(comments = "注释待补", author = "lisi", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = "conn")
	public Object run(Connection conn) throws SQLException {
		CallableStatement proc = null;
		try {
			// For "p_test(?,?)" this becomes "{ call p_test(?,?)}", so the text must hold one
			// placeholder per element of objs.
			proc = conn.prepareCall("{ call " + produceSql + "}");
			if (this.objs != null) {
				// i is the 1-based JDBC parameter index; an argument of any other type is bound
				// with setObject.
				for (int i = 1, end = 1; end <= objs.length; end++) {
					Object obj = objs[end - 1];
					// Every matching branch advances i and the types are disjoint, so exactly one
					// setter runs per argument; for {5, "a", BigDecimal} this gives setInt(1),
					// setString(2), setObject(3).
					int before = i;
					if (obj instanceof Integer) proc.setInt(i++, ((Integer) obj).intValue());
					if (obj instanceof Float) proc.setFloat(i++, ((Float) obj).floatValue());
					if (obj instanceof Double) proc.setDouble(i++, ((Double) obj).doubleValue());
					if (obj instanceof String) proc.setString(i++, ((String) obj));
					if (obj instanceof Byte) proc.setByte(i++, ((Byte) obj).byteValue());
					if (obj instanceof Boolean) proc.setBoolean(i++, ((Boolean) obj).booleanValue());
					if (obj instanceof Long) proc.setLong(i++, ((Long) obj).longValue());
					if (obj instanceof Timestamp) proc.setTimestamp(i++, (Timestamp) obj);
					if (obj == null) proc.setNull(i++, Types.NULL);
					if (i == before) proc.setObject(i++, obj);
				}
			}
			proc.execute();
		} finally {
			// Runs even when execute fails, and also closes conn, so the caller gives up the
			// connection.
			DbKit.getConfig().close(proc, conn);
		}
		// The returned statement has already been closed.
		return proc;
	}

	@Override
	@MethodInfo(comments = "注释待补", author = "lisi", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = "conn")
	public Object call(Connection conn) throws SQLException {
		return null;
	}

}
