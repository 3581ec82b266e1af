package com.wancms.sdk.domain;

import java.util.LinkedHashMap;
import java.util.Map;

// Channel SDK stand-in: the order handed to pay, which logs every field set.
public class OrderInfo {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setProductName(String v) { fields.put("productName", v); }
    public void setProductDesc(String v) { fields.put("productDesc", v); }
    public void setPrice(String v) { fields.put("price", v); }
    public void setServerId(String v) { fields.put("serverId", v); }
    public void setServerName(String v) { fields.put("serverName", v); }
    public void setRoleId(String v) { fields.put("roleId", v); }
    public void setRoleName(String v) { fields.put("roleName", v); }
    public void setAttach(String v) { fields.put("attach", v); }
    public void setOrderid(String v) { fields.put("orderid", v); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
