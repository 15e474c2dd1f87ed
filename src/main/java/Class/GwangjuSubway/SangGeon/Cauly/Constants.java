/*
 * Holds shared constants: day-type codes used as the timetable type, column lists for the local
 * tables, and line-1 station names and images indexed by station code.
 */
package Class.GwangjuSubway.SangGeon.Cauly;

import view.GwangjuSubway.SangGeon.Cauly.R;

import android.provider.BaseColumns;

public interface Constants extends BaseColumns {
    /**
     * Day-type codes stored in the timetable type column; the timetable fragment maps Saturday and
     * Sunday to SAT and SUN and every other day to MON.
     */
    final static int MON = 0;
    final static int SAT = 1;
    final static int SUN = 2;

    final static int LEFT = 101;
    final static int CENTER = 102;
    final static int RIGHT = 103;

    final static String START = "시간";

    final static String START2 = "연계 버스노선안내";
    final static String END = "평일 | 토요일 | 일요일.공휴일";

    final static String START3 = "번 출구";
    final static String END3 = "첫/막차";

    final static String NAVERURL = "http://traffic.map.naver.com/Subway/StationInfo_Detail_TimeBoard_All_iframe.asp?CID=7000&LID=1&SID=";
    final static String DAUMURL = "http://local.daum.net/map/subway/subwayStationInfo.jsp?stationId=KJS";
    final static int[] DARURLNUM = {310050, 310100, 310150, 310200, 310250, 310300, 310350, 330050, 330100, 330150, 330200, 330250, 330300, 330350, 330400, 330450, 330500, 330550, 330600, 330650};

    final static String[] STATIONINFO = {"line", "linenumber", "name"};
    final static String[] FAVORITE = {"line", "linenumber", "name"};
    final static String[] MYVERSION = {"id", "myver"};
    /**
     * Twenty left/right pairs come first, so cursor columns 2k and 2k+1 hold hour k + 5; the last
     * two columns are the selection keys.
     */
    final static String[] TIMETABLE = {"lText1", "rText1", "lText2", "rText2", "lText3", "rText3", "lText4", "rText4", "lText5", "rText5", "lText6", "rText6", "lText7", "rText7", "lText8", "rText8", "lText9", "rText9", "lText10", "rText10", "lText11", "rText11", "lText12", "rText12", "lText13", "rText13", "lText14", "rText14", "lText15", "rText15", "lText16", "rText16", "lText17", "rText17", "lText18", "rText18", "lText19", "rText19", "lText20", "rText20", "lineNumber", "type"};
    final static String[] EXITINFO = {"lineNumber", "text"};
    final static String[] BUSINFO = {"lineNumber", "text"};

    /**
     * Indexed by station code minus 50109: index 0 and 21 are padding entries, so the neighbours
     * of the first and last stations, 50110 and 50129, stay in range.
     */
    final static int[] LinePic1 = {R.drawable.line1000, R.drawable.line100, R.drawable.line101, R.drawable.line102,
            R.drawable.line103, R.drawable.line104, R.drawable.line105, R.drawable.line106, R.drawable.line107, R.drawable.line108,
            R.drawable.line109, R.drawable.line110, R.drawable.line111, R.drawable.line112, R.drawable.line113, R.drawable.line114,
            R.drawable.line115, R.drawable.line116, R.drawable.line117, R.drawable.line118, R.drawable.line119, R.drawable.line1000};

    /**
     * Hours 5 through 24, one per timetable slot.
     */
    final static String[] HOUR = {"5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};

    /**
     * Same padded layout as LinePic1, one entry per station code, with a placeholder at each end.
     */
    final static String[] LINESTRING1 = {"없음", "녹동", "소태", "학동·증심사입구", "남광주", "문화전당", "금남로4가", "금남로5가", "양동시장", "돌고개", "농성", "화정", "쌍촌", "운천", "상무", "김대중컨벤션센터", "공항", "송정공원", "광주송정", "도산", "평동", "없음"};
    /**
     * The same twenty names without the padding entries.
     */
    final static String[] LINE = {"녹동", "소태", "학동·증심사입구", "남광주", "문화전당", "금남로4가", "금남로5가", "양동시장", "돌고개", "농성", "화정", "쌍촌", "운천", "상무", "김대중컨벤션센터", "공항", "송정공원", "광주송정", "도산", "평동"};
}
