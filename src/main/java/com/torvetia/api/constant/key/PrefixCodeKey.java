/*
 * Field keys for a prefix code record: length, active flag, support status, support date and
 * register or call support.
 */
package com.torvetia.api.constant.key;

public interface PrefixCodeKey {

   //接入号码
   public static final String PREFIX_CODE = "prefix_code";
   //号码长度
   public static final String LENGTH = "length";
   //是否有效
   public static final String IS_ACTIVE = "is_active";
   //支持状态
   public static final String SUPPORT_STATUS = "support_status";
   //支持DATE
   public static final String SUPPORT_DATE = "support_date";
   //注册选择
   public static final String SUPPORT_REG = "support_reg";
   //打电话选择
   public static final String SUPPORT_CALL = "support_call";


}
