/*
 * getEnum4Key scans values() in declaration order and returns null for a null or unknown key, e.g.
 * "5" gives null.
 */
package com.evsatro.enums

/**
 * The courier's insurance states as insure_status carries them; any other key means not bought.
 */
enum class InsureEnum(val key: String) {
    INSURED("1"),
    FAIL_INSURE("2"),
    BALANCE_INSURE("3"),
    REGION_INSURE("4");

    companion object {
        fun getEnum4Key(key: String?): InsureEnum? = values().firstOrNull { it.key == key }
    }
}
