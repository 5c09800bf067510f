/*
 * NormalModeActivity.getInfo parses this with fastjson, so each property name is the JSON key it
 * takes. state "-1" is shown as resting and anything else as working, while insure_status is
 * compared with the InsureEnum keys.
 */
package com.evsatro.model

/**
 * The signed-in courier as GET_INFO returns it.
 */
class User {
    var user_name: String? = null
    var tel: String? = null
    var state: String? = null
    var role: String? = null
    var insure_status: String? = null
    var insure_title: String? = null
    var deposit_name: String? = null
    var open_nav: String? = null
    /**
     * The Int flags stay 0 when the answer leaves them out.
     */
    var allow_quick_collect = 0
    var show_send_page = 0
    var open_rank_func = 0
    var leave_send_func = 0
    var leave_picture_proof = 0
    var picture_proof = 0
    var over_func = 0
    var open_level_func: OpenLevelFunc? = null
    /**
     * Nested parts start as empty objects, so their fields are reachable without null checks;
     * open_level_func alone starts null.
     */
    var team = Team()
    var spread = Spread()
    var real_name_auth = RealNameAuth()

    class OpenLevelFunc {
        var status: String? = null
        var level_info = LevelInfo()
    }

    class LevelInfo {
        var level = 0
        var level_name: String? = null
    }

    class Team {
        var team_id: String? = null
        var team_name: String? = null
        var contact_tel: String? = null
    }

    class Spread {
        var spread_id: String? = null
    }

    class RealNameAuth {
        var auth_status = 0
    }
}
