/*
 * Translates an integer action code into the API name string for that action, using one switch
 * with no state. Several codes share a name, so a name cannot be mapped back to a single code. Any
 * code without a case, including zero and negatives, falls out of the switch and yields
 * "undefine".
 */
package com.iflytek.printer.blc.entity;

public class ApiNameMapper {

    public static final String toApiName(int actCode) {
        switch (actCode) {
            case 1:
                return "config";
            case 2:
                return "login";
            case 3:
                return "register";
            case 4:
                return "version";
            case 5:
                return "feedback";
            case 6:
                return "getfeeInfo";
            case 7:
                return "forward";
            case 8:
                return "downuserdata";
            case 9:
                return "upuserdata";
            case 13:
                return "getrecommend";
            case 14:
                return "getcustomize";
            case 16:
                return "getstroke";
            // Codes 18, 19, 26, 29, 30, 31 and 32 all resolve to "downres". Code 63 further down
            // maps to the same name separately, so a search for every "downres" code must include
            // it.
            case 18:
            case 19:
            case 26:
            case 29:
            case 30:
            case 31:
            case 32:
                return "downres";
            case 20:
                return "notice";
            // "upuserdata" is returned for codes 9, 21, 22, 28, 72 and 83, spread across this
            // group and two other cases.
            case 21:
            case 22:
            case 28:
            case 83:
                return "upuserdata";
            case 23:
                return "logoff";
            case 24:
                return "applyprofile";
            case 25:
                return "downclassdict";
            // "downuserdata" is likewise returned for codes 8, 27 and 73.
            case 27:
                return "downuserdata";
            case 34:
                return "downthemeres";
            case 35:
                return "getsms";
            case 36:
                return "getconfig";
            case 38:
                return "getplugin";
            case 39:
                return "getsmscategory";
            case 40:
                return "getrcmdctg";
            // Code 41 returns the same "getrecommend" name as code 13.
            case 41:
                return "getrecommend";
            case 42:
                return "gethotword";
            case 43:
                return "lxmsg";
            case 44:
                return "getexpression";
            case 45:
                return "gettoast";
            case 46:
                return "getopfacade";
            case 47:
                return "clientinfo";
            case 48:
                return "logctrl";
            case 51:
                return "getadinfo";
            case 52:
                return "getrdinfo";
            case 53:
                return "gameadapt";
            case 56:
                return "getcardcontent";
            case 60:
                return "querysugconfig";
            case 61:
                return "querysug";
            case 63:
                return "downres";
            case 64:
                return "getflowdata";
            case 66:
                return "ressearch";
            case 67:
                return "appad";
            case 68:
                return "hci";
            case 70:
                return "gettags";
            case 71:
                return "gettagsres";
            case 72:
                return "upuserdata";
            case 73:
                return "downuserdata";
            case 74:
                return "resfile";
            case 92:
                return "get_font";
            case 94:
                return "bundle_update";
            case 95:
                return "appupdate";
            case 98:
                return "translate";
            case 101:
                return "resmsgtags";
            case 102:
                return "updateresmsg";
            case 103:
                return "getresmsg";
            case 104:
                return "appdo";
            case 109:
                return "getfbfetch";
            case 118:
                return "getBlessCtg";
            case 119:
                return "getBless";
            case 121:
                return "userverify";
            case 124:
                return "getinfoflow";
            case 134:
                return "getmaterial";

        }
        // Reached only for codes with no case. For example 10, 17 and 33 all return "undefine", so
        // unmapped codes cannot be told apart by name.
        return "undefine";
    }
}
