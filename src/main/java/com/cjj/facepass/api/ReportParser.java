/*
 * Turns a report reply into beans. parse reads the reply object, returns its msg when code is not
 * 0, and otherwise passes each element of data to fill, appending the results to the caller's
 * list. fill builds one bean by reflection: it matches JSON keys to public field names and
 * recurses into list fields using the list's element type. Any JSON or reflection failure becomes
 * FORMAT_ERROR.
 */
package com.cjj.facepass.api;

import com.cjj.facepass.feature.report.bean.FPMainReportData1;
import com.cjj.facepass.feature.report.bean.FPSikiParentReportData1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * Reads a report server reply, {"code":0,"msg":"","data":[...]}, into beans: each JSON field fills
 * the bean's public field of the same name. Each method returns "" on success, the server's msg
 * when code is not 0, and an error text for a reply that is not such JSON.
 */
public class ReportParser
{
    /**
     * Returned for a reply that is not valid JSON, lacks code or data, or has items that cannot be
     * built into beans.
     */
    public static final String FORMAT_ERROR = "数据格式错误";

    public static String parseReport(String data, List<FPMainReportData1> reportData)
    {
        return parse(data, reportData, FPMainReportData1.class);
    }

    public static String parseDetailReport(String data, List<FPMainReportData1> reportData)
    {
        return parse(data, reportData, FPMainReportData1.class);
    }

    public static String parseSummaryReport(String data, List<FPMainReportData1> reportData)
    {
        return parse(data, reportData, FPMainReportData1.class);
    }

    public static String parseDetailList(String data, List<FPSikiParentReportData1> reportData)
    {
        return parse(data, reportData, FPSikiParentReportData1.class);
    }

    /**
     * Appends to reportData without clearing it, so an error partway through leaves the earlier
     * items in the list. An empty data array returns "" and adds nothing. For example,
     * {"code":0,"data":[{"attentions":[{"males":2}]}]} into FPSikiParentReportData1 adds one
     * parent whose attentions hold one slot with males 2 and females 0.
     */
    private static <T> String parse(String data, List<T> reportData, Class<T> type)
    {
        try
        {
            JSONObject reply = new JSONObject(data);
            if (reply.getInt("code") != 0)
            {
                return reply.getString("msg");
            }
            JSONArray items = reply.getJSONArray("data");
            for (int i = 0; i < items.length(); i++)
            {
                reportData.add(fill(items.getJSONObject(i), type));
            }
            return "";
        }
        catch (JSONException e)
        {
            return FORMAT_ERROR;
        }
        catch (ReflectiveOperationException e)
        {
            return FORMAT_ERROR;
        }
    }

    /**
     * A new bean with its int, long, String and list fields taken from json; fields that json
     * lacks keep their defaults.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fill(JSONObject json, Class<T> type) throws JSONException, ReflectiveOperationException
    {
        // Needs a public no-argument constructor; without one the reflection error becomes
        // FORMAT_ERROR.
        T bean = type.newInstance();
        for (Field field : type.getFields())
        {
            String name = field.getName();
            if (!json.has(name))
            {
                continue;
            }
            // Fields of any other type, such as float, keep their defaults even when json has the
            // key.
            if (field.getType() == int.class)
            {
                field.setInt(bean, json.getInt(name));
            }
            else if (field.getType() == long.class)
            {
                field.setLong(bean, json.getLong(name));
            }
            else if (field.getType() == String.class)
            {
                field.set(bean, json.getString(name));
            }
            else if (List.class.isAssignableFrom(field.getType()))
            {
                // The element class comes from the field's declared type argument:
                // ArrayList<FPSikiReportData1> gives FPSikiReportData1. Elements are added to the
                // list the bean already created.
                Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                JSONArray items = json.getJSONArray(name);
                for (int i = 0; i < items.length(); i++)
                {
                    ((List<Object>) field.get(bean)).add(fill(items.getJSONObject(i), itemType));
                }
            }
        }
        return bean;
    }
}
