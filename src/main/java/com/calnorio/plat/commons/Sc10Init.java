/*
 * Stamps the current time into sc10 rows whose bsc028 is still null and whose bsc048 holds this
 * host's IP address. The date conversion is built for Oracle or for the other dialect, chosen from
 * the active JFinal config. A separate method hands session-log deletion to Sc11's dao.
 */
package com.calnorio.plat.commons;

import com.jfinal.plugin.activerecord.Config;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.DbKit;
import com.calnorio.apps.sysmanager.model.Sc11;
import com.calnorio.core.util.DateUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Sc10Init
{
    public static void initSc01()
    {
        try
        {
            String sql = "";
            String[] ips = InetAddress.getLocalHost().toString().split("\\/");
            Config config = DbKit.getConfig();
            // Oracle parses the timestamp with to_date; otherwise str_to_date with MySQL-style
            // format tokens is used.
            if (config.getDialect().isOracle())
            {
                sql =
                        new StringBuilder("update sc10 set bsc028=to_date('").append(DateUtil.getSystemCurrentTime("yyyy-MM-dd HH24:mi:ss"))
                                .append("','yyyy-MM-dd HH24:mi:ss')").append(" where bsc028 is  null and bsc048='").append(ips[1]).append("'")
                                .toString();
            }
            else
            {
                sql =
                        new StringBuilder("update sc10 set bsc028=str_to_date('").append(DateUtil.getSystemCurrentTime("yyyy-MM-dd HH24:mi:ss"))
                                .append("','%Y-%m-%d %H:%i:%S')").append(" where bsc028 is  null and bsc048='").append(ips[1]).append("'").toString();
            }
            Db.update(sql);
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
        }
    }

    public static void deleteSessionLogs()
    {
        Sc11.dao.deleteSessionLogs();
    }
}
