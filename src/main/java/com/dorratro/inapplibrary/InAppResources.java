/*
 * Exposes three string resource ids through the nested StringIds holder, each copied straight from
 * the R.string field of the same name.
 */
package com.dorratro.inapplibrary;

public final class InAppResources {

    public static final class StringIds {

        public static final int app_name = R.string.app_name;
        public static final int inapp_library_all_sku_key = R.string.inapp_library_all_sku_key;
        public static final int inapp_library_sku_key = R.string.inapp_library_sku_key;
    }
}
