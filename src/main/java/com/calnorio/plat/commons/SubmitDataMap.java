/*
 * Collects named form parameters from either of two sources: a servlet request, kept as the
 * request's String[] arrays, or a raw query string, kept as lists in arrival order. The two
 * getters turn either shape back into strings, so callers need not know the source. The
 * no-argument constructor leaves the map empty.
 */
package com.calnorio.plat.commons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SubmitDataMap implements Serializable
{
    // values are String[] when read from a request, List when parsed from a query string
    private LinkedHashMap<Object, Object> params = new LinkedHashMap<Object, Object>();

    @SuppressWarnings("unchecked")
    public SubmitDataMap(String queryString)
    {
        parseQueryString(queryString);
    }

    public SubmitDataMap()
    {
        parseQueryString(null);
    }

    @SuppressWarnings("unchecked")
    public SubmitDataMap(HttpServletRequest request)
    {
        parseRequest(request);
    }

    private void parseRequest(HttpServletRequest request)
    {
        Enumeration<?> enumeration = request.getParameterNames();
        while (enumeration.hasMoreElements())
        {
            String name = (String) enumeration.nextElement();
            String[] values = request.getParameterValues(name);
            params.put(name, values);
        }
    }

    /**
     * Splits on "&" then "=", without URL decoding; "a=1&a=2&b" yields a:[1,2] and b:[null], and
     * in "a=1=2" only "1" is kept because split pieces past index 1 are ignored.
     */
    private void parseQueryString(String queryString)
    {
        String[] temps;
        List<Object> list;
        if (queryString != null)
        {
            String[] pairs = queryString.split("&");
            for (int i = 0; i < pairs.length; i++)
            {
                temps = pairs[i].split("=");
                list = (List<Object>) params.get(temps[0]);
                // The first occurrence of a name creates its list, so every stored list has at
                // least one element.
                if (list == null)
                {

                    list = new ArrayList<Object>();
                    if (temps.length > 1)
                    {
                        list.add(temps[1]);
                    }
                    else
                    {
                        list.add(null);
                    }
                    params.put(temps[0], list);
                    continue;
                }

                if (temps.length > 1)
                {
                    list.add(temps[1]);
                }
                else
                {
                    list.add(null);
                }
            }
        }
    }

    public String[] getParameterValues(String name)
    {
        Object obj = params.get(name);
        if (obj == null)
            return null;
        if (obj instanceof String[])
        {
            return (String[]) obj;
        }
        else
        {
            List<?> list = (List<?>) obj;
            // Entries recorded as null for keys without "=" stay null in the returned array.
            return list.toArray(new String[list.size()]);
        }
    }

    public String getParameter(String name)
    {
        Object obj = params.get(name);
        if (obj == null)
        {
            return null;
        }
        if (obj instanceof String[])
        {
            String[] values = (String[]) obj;
            return values.length > 0 ? values[0] : null;
        }
        List<?> list = (List<?>) obj;
        // Index 0 always exists because parseQueryString never stores an empty list; returns null
        // when the first occurrence had no "=".
        return (String) list.get(0);
    }
}
