/**
 * セクションクラス。
 * SET文の項目を解析し、データ・特殊変数へ設定する。
 */
public class ii_section_l {

    //自分のレコード・自分インスタンス
    ii_z_l                  z_n;
    ii_z_mt_l               z_mt_n;
    //MT個別固定項目
    /** [in][out]   編集用         */    ii_zz_l             w_s_n = new ii_zz_l();
    /** [in][out]   編集用DATA      */    ii_data_l           w_data_n;
    /** [in][out]   編集文字        */    char                edit_c = (char)0;
    /** [in][out]   SECTION        */    String              w_kind_s;
                    String              cmd2_s;
                    /**
                     * This prefix is put before the item name in trace lines.
                     */
                    String              w_name_top_s = "";
    //制御情報
                    int                 CHECK_RC = 10;                  //リターン終了
                    int                 ABORT_SET = 18;                 //アビンド終了
                    int                 ABORT = 24;                     //アビンド終了
                    int                 ERR = 26;                       //エラー終了
    //SET・SPCET文制御情報
                    int                 sw_error;               //エラー表示SW
                    /**
                     * This is -1 for an ordinary item, and otherwise the index of the name in
                     * RESERV_SX or RESERV2_SX.
                     */
                    int                 sw_set;                 //SPCET項目
                    int                 rc;
                    /**
                     * This is the outcome for the caller: CHECK_RC on a normal end, and ABORT,
                     * ABORT_SET or ERR otherwise.
                     */
                    int                 sw;                     // 各所で自由に使う
                    String              error_s;                //返すエラー項目
                    String              property_s;             //プロパティ項目
                    String              set_s;
                    /**
                     * w1_s_n holds the item name, w2_s_n the value being built, and w3_s_n the
                     * value shown in the trace.
                     */
                    ii_zz_l             w1_s_n = new ii_zz_l();     //SPCETのｘｘ項目
                    ii_zz_l             w2_s_n = new ii_zz_l();     //SPCETのｘｘ項目
                    ii_zz_l             w3_s_n = new ii_zz_l();     //SPCETのｘｘ項目
                    ii_zz_l             w_type_c_n = new ii_zz_l();
                    /**
                     * This is true once parsing must stop. Every break out of loop21 sets it
                     * first.
                     */
                    boolean             sw_continue_b;
                    boolean             sw_ok_password_b;

    //個別設定になっているもの
    /** [in]        項目タイプ     */    char[]              type_cx;
    /** [in]        UI種別        */    String              in_kind_s;
    /** [in]        data        */    ii_data_l           in_data_n;


    //***************************************************************************
    //セットセクション（データ変更）
    //SECTION and SETの処理
    // 機能       : SETセクションのフィールド編集
    // 【引数】  nodial_b:[in]  true:'='が無ければエラー
    // 【出力】                    true:OK  false:中断
    //***************************************************************************
    boolean set_set_b(boolean nodial_b) {
        int i99 = 0, i10 = 0, i0 = 0    ;
        // With nodial_b true this flag keeps the value it came in with, and a true value ends
        // loop21 at the first check after a value is read.
        if(!nodial_b)
            sw_continue_b = false;
        // loop21 is a resumable state machine. Each pass runs every step whose constant is not
        // below state, so st_value skips the name check, st_data only reads the next value piece,
        // and st_next or st_end go straight to the trace and the next-item search.
        int state = 0;
        final int st_check = 1;
        final int st_value = 2;
        final int st_data = 3;
        final int st_next = 4;
        final int st_end = 5;
        // These are reset on every call, so rc reports only the errors of this SET.
        sw_error = 0;
        error_s = "";
        // Words before the first '=' or '+' are skipped when nodial_b is false. Once an assignment
        // is found, the branch below always returns.
        do {
            //①「項目名」or「@プロパティ」取得 w1_s_n
            if(!edit_word_b(w1_s_n, "+=,}")) {
                sw = ABORT;
                return  false;
            }
            //①分岐 w1_s_n
            if (z_n.equal_b(edit_c, '+', '=')) {
                //②「項目名」の有効性チェック w1_s_n
                //   ・有効範囲へリセット
                loop21:
                while(true) {
                    if(state <= st_check) {
                        // This is reset for each new item. The st_value path for an empty name
                        // skips it and keeps the old property.
                        property_s = "";
                        //                                           ・サブコマンド・自家製コマンドの対応
                        if(-1 != (sw_set = z_n.index(RESERV_SX,     //項目チェック
                            z_n.upper_s(w1_s_n.s)))) {  //  問い合わせ文字のチェック
                            state = st_value;
                            continue;
                        }
                        //                                           ・サブコマンド・自家製コマンドの対応
                        if(-1 != (sw_set = z_n.index(RESERV2_SX,     //項目チェック
                            z_n.upper_s(w1_s_n.s)))) {  //  問い合わせ文字のチェック
                            if('F' == z_mt_n.program_c) {   //コマンド
                                state = st_value;
                                continue;
                            }
                            else {
                                // A RESERV2_SX name outside program_c 'F' ends with ABORT_SET, not
                                // the ABORT used elsewhere.
                                sw = ABORT_SET;
                                sw_continue_b = true;
                                break;
                            }
                        }
                        // The search for '@' starts at index 1, so a leading '@' stays in the
                        // name. "W01@TYPE1" gives set_s "W01" and property_s "@TYPE1", with the
                        // '@' included.
                        if(!z_n.equal_b(w1_s_n.s,"") && -1 != (i99 = z_n.index(w1_s_n.s,'@', 1))) { //プロパティ付き
                            property_s = z_n.substring_s(w1_s_n.s, i99);
                            set_s = z_n.substring_s(w1_s_n.s, 0, i99);
                        }
                        else {
                            set_s = w1_s_n.s;
                        }
                        //既定の項目か問い合わせ
                        if(z_n.equal_b(set_s, "_DATA")) {
                            // _DATA may be written only in a DATA or SET section, or in START when
                            // a property is given.
                            if(!z_n.equal_b(z_mt_n.program_n.now_kind_s,"DATA","SET") &&
                                !(z_n.equal_b(z_mt_n.program_n.now_kind_s,"START") && !z_n.equal_b(property_s,"") )) {
                                sw = ABORT;
                                sw_continue_b = true;
                                break;
                            }
                            w_data_n       = in_data_n;
                            w_kind_s  = z_mt_n.program_n.now_kind_s;
                        }
                        else {
                            if(!w_set_name_b(set_s)) {
                                sw = ABORT;
                                sw_continue_b = true;
                                break;
                            }
                        }
                        if(!z_n.equal_b(z_mt_n.program_n.program_s, "NOT")) {     //スキップしたセクションではない
                            // A plain value is refused for a DATA item outside DATA, START, SQL
                            // and STOP* sections, unless the input kind is COLOR or a property is
                            // given.
                            if(z_n.equal_b(w_kind_s,"DATA")
                                && !z_n.equal_b(z_mt_n.program_n.now_kind_s,"DATA","START","SQL")
                                && !z_n.starts_with_b(z_mt_n.program_n.now_kind_s,"STOP")
                                && !z_n.equal_b(in_kind_s,"COLOR")                 //ユーザ定義カラーパレットDATA
                                && z_n.equal_b(property_s,"")) {                               //プロパティ「＠」ではない
                                z_n.err_s = "not set \"" + w_data_n.name_s + "\"";
                                sw = ABORT;
                                sw_continue_b = true;
                                break;
                            }
                        }
                        // From here on w1_s_n holds the resolved item name, which the trace uses.
                        w1_s_n.s = w_data_n.name_s;
                    }
                    if(state<= st_value) {
                        //③プロパティの取得a w2_s_n
                        w2_s_n.s = "";
                        //                               セットの開始指示か  w1_s_n
                        if('+' == edit_c) {
                            if(!edit_left_b("=")) {
                                sw = ABORT;
                                sw_continue_b = true;
                                break;
                            }
                            //                                データのセットのみ
                            w2_s_n.s = w_data_n.data_s;
                        }
                        else
                            w2_s_n.s = "";     //セットする
                    }
                    //                                  w_s_n
                    if(state<= st_data) {
                        // The value runs up to '+', ',' or '}'. get_data_b then resolves it and
                        // gives its type.
                        if(!edit_word_b(w_s_n,"+,}")) {
                            sw = ABORT;
                            sw_continue_b = true;
                            break;
                        }
                        //②プロパティの取得b w_s_n
                        if(!get_data_b(w_s_n, w_type_c_n, w_s_n.s)) {
                            sw = ABORT;
                            sw_continue_b = true;
                            break;
                        }
                        // This is overwritten for every piece, so after a concatenation type_cx[0]
                        // holds the type of the last piece. type_cx needs at least one element.
                        type_cx [0] = w_type_c_n.c;
                        // A '+' after a value means concatenation. The piece goes onto w2_s_n and
                        // the next one is read, so A=B+"x" leaves value(B) in w2_s_n and "x" in
                        // w_s_n when the switch below runs.
                        if('+' == edit_c) {
                            w2_s_n.s = w2_s_n.s + w_s_n.s;
                            state = st_data;
                            continue;
                        }
                        //④必要項目の取得
                        //                                       セットやコマンドに対応 w2_s_n, w_s_n, true
                        switch(z_n.upper_s(w1_s_n.s)) {
                            case "_PART":
                                {
                                    // This is accepted only when program_c is 'F' and the value is
                                    // exactly two characters long.
                                    if ('F' == z_mt_n.program_c &&
                                        2 == z_n.length (w_s_n.s)) {
                                        z_n.part_s = w_s_n.s;
                                        w3_s_n.s = z_n.part_s;
                                    }
                                    else {
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                }
                                state = st_next;
                                continue;
                            case "_JOB_PART":
                                {
                                    // A failed check ends with ERR rather than ABORT, and the
                                    // stored value is left as it was.
                                    if (!z_mt_n.check_part_b(w_s_n.s, cmd2_s+"{"+z_n.upper_s(w1_s_n.s)+"=")) {
                                        sw = ERR;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    z_mt_n.program_n.job_part_s = w_s_n.s;
                                    w3_s_n.s = z_mt_n.program_n.job_part_s;
                                }
                                state = st_next;
                                continue;
                            case "_JOB_PERMISSION":
                                {
                                    if (!z_mt_n.check_permission_b(w_s_n.s, cmd2_s+"{"+z_n.upper_s(w1_s_n.s)+"=")) {
                                        sw = ERR;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    z_mt_n.program_n.job_permission_s = w_s_n.s;
                                    w3_s_n.s = z_mt_n.program_n.job_permission_s;
                                }
                                state = st_next;
                                continue;
                            case "_SQL_PERMISSION":
                                {
                                    if (!z_mt_n.check_permission_b(w_s_n.s, cmd2_s+"{"+z_n.upper_s(w1_s_n.s)+"=")) {
                                        sw = ERR;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    z_mt_n.program_n.sql_permission_s = w_s_n.s;
                                    w3_s_n.s = z_mt_n.program_n.sql_permission_s;
                                }
                                state = st_next;
                                continue;
                            case "_WMI":
                                {
                                    z_n.dialog_box_error_v(z_mt_n, z_n.upper_s(w1_s_n.s) +
                                        " does not work by the JAVA","JAVA" );
                                }
                                state = st_next;
                                continue;
                            case "_REGISTRY":
                                {
                                    z_n.dialog_box_error_v(z_mt_n, z_n.upper_s(w1_s_n.s) +
                                        " does not work by the JAVA","JAVA" );
                                }
                                state = st_next;
                                continue;
                            case "_REGISTRY_WRITE":
                                {
                                    z_n.dialog_box_error_v(z_mt_n, z_n.upper_s(w1_s_n.s) +
                                        " does not work by the JAVA","JAVA" );
                                }
                                state = st_next;
                                continue;
                            case "_UPPER":
                                {
                                z_mt_n.program_n.upper_s = z_n.upper_s(w2_s_n.s)+z_n.upper_s(w_s_n.s);
                                    w3_s_n.s = z_mt_n.program_n.upper_s;
                                }
                                state = st_next;
                                continue;
                            case "_URL_DECODE":
                                {
                                z_mt_n.program_n.url_decode_s = z_n.url_decode_s(w2_s_n.s +w_s_n.s,z_mt_n.program_n.url_encode_decode_s);
                                    w3_s_n.s = z_mt_n.program_n.url_decode_s;
                                }
                                state = st_next;
                                continue;
                            case "_URL_ENCODE":
                                {
                                z_mt_n.program_n.url_encode_s = z_n.url_encode_s(w2_s_n.s +w_s_n.s,z_mt_n.program_n.url_encode_decode_s);
                                    w3_s_n.s = z_mt_n.program_n.url_encode_s;
                                }
                                state = st_next;
                                continue;
                            case "_URL_ENCODE_DECODE":
                                //変換できない文字コードはエラー
                                if (z_n.equal_b(z_n.url_encode_s("日本",w2_s_n.s +w_s_n.s),"日本")) {
                                    sw_error = 5;
                                    error_s = "_URL_ENCODE_DECODE";
                                }
                                else {
                                z_mt_n.program_n.url_encode_decode_s = w2_s_n.s +w_s_n.s;
                                    w3_s_n.s = z_mt_n.program_n.url_encode_decode_s;
                                }
                                state = st_next;
                                continue;
                            case "_LOWER":
                                {
                                z_mt_n.program_n.lower_s = z_n.lower_s(w2_s_n.s)+z_n.lower_s(w_s_n.s);
                                    w3_s_n.s = z_mt_n.program_n.lower_s;
                                }
                                state = st_next;
                                continue;
                            case "_PERSON":
                                z_n.person_s = w_s_n.s;
                                w3_s_n.s = z_n.person_s;
                                state = st_next;
                                continue;
                            case "_PASSWORD":
                                //SQLパスワード
                                if (sw_ok_password_b || z_n.equal_b(z_n.job_s,"ZZZZ010121","ZZZZ010124")) {
                                    z_n.password_s = ii_password_l.pwd_s(w2_s_n.s, z_n.setup_s, w_s_n.s, z_n);
                                    w3_s_n.s = z_n.password_s;
                                }
                                else {
                                    w3_s_n.s = z_n.password_s = "";
                                }
                                state = st_next;
                                continue;
                            case "_LANG_SYSTEM":
                                z_n.lang_system_s = w2_s_n.s+w_s_n.s;
                                w3_s_n.s = z_n.lang_system_s;
                                state = st_next;
                                continue;
                            // This gives the 1-based position of the first character of w2_s_n
                            // that appears in w_s_n, or 0 if none does. "abc" with set "xc" gives
                            // "3".
                            case "_FIND_CHAR":
                                {
                                    i99 = 0;
                                    for(;z_n.length (w2_s_n.s) > i99;i99++) {
                                        i10 = 0;
                                        for(;z_n.length (w_s_n.s) > i10 &&
                                            z_n.get_c (w2_s_n.s,i99) != (z_n.get_c (w_s_n.s, i10));i10++)
                                            ;
                                        if(z_n.length (w_s_n.s) > i10) break;
                                    }
                                    if(z_n.length (w2_s_n.s) == i99) i99 = -1;
                                    z_mt_n.program_n.find_char_s = z_n.to_string_s (i99+1);
                                    w3_s_n.s = z_mt_n.program_n.find_char_s;
                                }
                                state = st_next;
                                continue;
                            // This gives the 1-based position of the first character of w2_s_n not
                            // in w_s_n, or 0 if every one is. "aab" with set "a" gives "3", and an
                            // empty set gives "1" for any non-empty text.
                            case "_FIND_CHAR_NOT":
                                {
                                    i99 = 0;
                                    for(;z_n.length (w2_s_n.s) > i99;i99++) {
                                        i10 = 0;
                                        for(;z_n.length (w_s_n.s) > i10 &&
                                            z_n.get_c (w2_s_n.s,i99) != (z_n.get_c (w_s_n.s, i10));i10++)
                                            ;
                                        if(z_n.length (w_s_n.s) == i10) break;
                                    }
                                    if(z_n.length (w2_s_n.s) == i99) i99 = -1;
                                    z_mt_n.program_n.find_char_not_s = z_n.to_string_s (i99+1);
                                    w3_s_n.s = z_mt_n.program_n.find_char_not_s;
                                }
                                state = st_next;
                                continue;
                            // This is the same search run from the end. "abca" with set "bc" gives
                            // "3", and no match gives "0" because i99 ends at -1.
                            case "_FIND_CHAR_LAST":
                                {
                            i99 = z_n.length (w2_s_n.s)-1;
                            for(;0 <= i99;i99--) {
                                i10 = 0;
                                for(;z_n.length (w_s_n.s) > i10 &&
                                    z_n.get_c (w2_s_n.s,i99) != (z_n.get_c (w_s_n.s, i10));i10++)
                                    ;
                                if(z_n.length (w_s_n.s) > i10) break;
                            }
                            z_mt_n.program_n.find_char_last_s = z_n.to_string_s (i99+1);
                                    w3_s_n.s = z_mt_n.program_n.find_char_last_s;
                                }
                                state = st_next;
                                continue;
                            // This finds the last character not in the set, so "abcc" with set "c"
                            // gives "2".
                            case "_FIND_CHAR_LAST_NOT":
                                {
                            i99 = z_n.length (w2_s_n.s)-1;
                            for(;0 <= i99;i99--) {
                                i10 = 0;
                                for(;z_n.length (w_s_n.s) > i10 &&
                                    z_n.get_c (w2_s_n.s,i99) != (z_n.get_c (w_s_n.s, i10));i10++)
                                    ;
                                if(z_n.length (w_s_n.s) == i10) break;
                            }
                            z_mt_n.program_n.find_char_last_not_s = z_n.to_string_s (i99+1);
                                    w3_s_n.s = z_mt_n.program_n.find_char_last_not_s;
                                }
                                state = st_next;
                                continue;
                            // This counts non-overlapping matches, moving past each one by the
                            // pattern length. "aaaa" with "aa" gives 2, and an empty text or
                            // pattern gives 0.
                            case "_FIND_COUNT":
                                {
                            i99 = 0;
                            for(i10=0;!z_n.equal_b (w_s_n.s, "") && !z_n.equal_b (w2_s_n.s, "");) {
                                if(0 > (i10 = z_n.index (w2_s_n.s, w_s_n.s, i10))) break;
                                i10 += z_n.length (w_s_n.s);
                                i99++;
                            }
                            z_mt_n.program_n.find_count_s = i99+"";
                                    w3_s_n.s = z_mt_n.program_n.find_count_s;
                                }
                                state = st_next;
                                continue;
                            case "_FIND_STRING":
                                // An empty text or pattern gives 0. Otherwise the result is
                                // index()+1, so a -1 not-found result also shows as 0.
                                z_mt_n.program_n.find_string_s = z_n.to_string_s (z_n.equal_b (w_s_n.s, "") || z_n.equal_b (w2_s_n.s, "") ? 0:
                                    z_n.index (w2_s_n.s, w_s_n.s)+1);
                                    w3_s_n.s = z_mt_n.program_n.find_string_s;
                                state = st_next;
                                continue;
                            // This skips the leading run of whole repeats of w_s_n and returns the
                            // 1-based position after it. With "ab", "ababx" gives "5", "aba" gives
                            // "3", and text made only of repeats gives "0". An empty pattern or
                            // one longer than the text gives "1", and empty text gives "0".
                            case "_FIND_STRING_NOT":
                                {
                            if(z_n.equal_b (w2_s_n.s, "")) {
                                i99 = -1;
                            }
                            else if(!z_n.equal_b (w_s_n.s, "") && z_n.length (w_s_n.s) <= z_n.length (w2_s_n.s)) {
                                i10 = z_n.length (w2_s_n.s)-z_n.length (w_s_n.s)+1;
                                for(i99=0;i10 > i99 &&
                                    z_n.equal_b (z_n.substring_s (w2_s_n.s, i99, z_n.length (w_s_n.s)), w_s_n.s);i99 += z_n.length (w_s_n.s))
                                    ;
                                if(z_n.length (w2_s_n.s) == i99) i99 = -1;
                                else if(z_n.length (w2_s_n.s) < i99) i99 -= z_n.length (w_s_n.s);
                            }
                            else {
                                i99 = 0;
                            }
                            z_mt_n.program_n.find_string_not_s = z_n.to_string_s (i99+1);
                                    w3_s_n.s = z_mt_n.program_n.find_string_not_s;
                                }
                                state = st_next;
                                continue;
                            case "_FIND_STRING_LAST":
                                z_mt_n.program_n.find_string_last_s = z_n.to_string_s (z_n.equal_b (w_s_n.s, "") || z_n.equal_b (w2_s_n.s, "") ? 0:
                                    z_n.last_index (w2_s_n.s, w_s_n.s)+1);
                                    w3_s_n.s = z_mt_n.program_n.find_string_last_s;
                                state = st_next;
                                continue;
                            // This steps back from the end in whole pattern lengths while blocks
                            // match, and returns the 1-based start of the first block that
                            // differs. With "ab", "xyzab" gives "2" and "abab" gives "0". A
                            // remainder shorter than the pattern gives "1", an empty pattern gives
                            // the text length, and empty text gives "0".
                            case "_FIND_STRING_LAST_NOT":
                                {
                            if(z_n.equal_b (w_s_n.s, "")) {
                                i99 = z_n.length (w2_s_n.s) -1;
                            }
                            else if(z_n.length (w_s_n.s) > z_n.length (w2_s_n.s)) {
                                i99 = 0;
                            }
                            else {
                                for(i99=(z_n.length (w2_s_n.s)-z_n.length (w_s_n.s));0 <= i99 &&
                                    z_n.equal_b (z_n.substring_s (w2_s_n.s, i99, z_n.length (w_s_n.s)), w_s_n.s);i99 -= z_n.length (w_s_n.s))
                                    ;
                                if(0 == i99+z_n.length (w_s_n.s)) i99 = -1;
                                else if(0 > i99) i99 = 0;
                            }
                            i99 = z_n.equal_b (w2_s_n.s, "") ? 0:i99 + 1;
                            z_mt_n.program_n.find_string_last_not_s = z_n.to_string_s (i99);
                                    w3_s_n.s = z_mt_n.program_n.find_string_last_not_s;
                                }
                                state = st_next;
                                continue;
                            default:
                                break;
                        }
                        // A break inside any case above only leaves the switch, not loop21. The
                        // failure is carried by sw_continue_b, and this check turns it into
                        // leaving loop21.
                        if(1 == i0) continue;
                        if(true == sw_continue_b) break;
                        //⑤データをｗ２に
                        w2_s_n.s = w2_s_n.s + w_s_n.s;
                        // sw_set stays -1 for an ordinary item. With no property its value goes
                        // through w_set_data, and state st_end leaves no trace line.
                        if(-1 == sw_set) {
                            if(z_n.equal_b(property_s,"")) {
                                if(0 != w_set_data(w2_s_n.s)) {
                                    // Only the first soft error is kept. Parsing goes on, and the
                                    // code reaches the caller as rc.
                                    if(0 == sw_error) {
                                        sw_error = 5;
                                        error_s = z_n.err_s;
                                    }
                                }
                                state = st_end;
                                continue;
                            }
                            //⑥項目への対応
                            w3_s_n.s = w2_s_n.s;
                            switch(z_n.upper_s(property_s)) {
                                case "@TYPE1":
                                    {
                                    w3_s_n.s = z_n.equal_b (w2_s_n.s, "")? " ":w2_s_n.s;
                                        w_data_n.type1_s = w3_s_n.s;
                                    }
                                    break;
                                case "@TYPE2":
                                    {
                                    w3_s_n.s = z_n.equal_b (w2_s_n.s, "")? " ":w2_s_n.s;
                                    if(z_n.find_char_b (z_n.get_c (w_data_n.type1_s, 0), "+-")) {
                                        // When type1 starts with '+' or '-', type2 may only change
                                        // within its own family, " Z" or "CE". Otherwise it must
                                        // be one of " ILRK*X". An empty value is taken as a space.
                                        if((z_n.find_char_b (w_data_n.type2_c, " Z") &&   //サイン・ＡＳＣ系とＥＢＣＤＩＣ系の違い
                                            z_n.find_char_b (z_n.get_c (w3_s_n.s, 0), " Z")) ||
                                            (z_n.find_char_b (w_data_n.type2_c, "CE") &&
                                            z_n.find_char_b (z_n.get_c (w3_s_n.s, 0), "CE"))) {
                                        }
                                        else {
                                            z_n.err_s = "not set (SET{..@TYPE2=\'" + w3_s_n.s + "\')";
                                            sw = ABORT;
                                            sw_continue_b = true;
                                            break;
                                        }
                                    }
                                    else {
                                        if(z_n.find_char_b (z_n.get_c (w3_s_n.s, 0), " ILRK*X")) {
                                        }
                                        else {
                                            z_n.err_s = "not set (SET{..@TYPE2=\'" + w3_s_n.s + "\')";
                                            sw = ABORT;
                                            sw_continue_b = true;
                                            break;
                                        }
                                    }
                                    w_data_n.type2_c = z_n.get_c (w3_s_n.s, 0);
                                    }
                                    break;
                                case "@MARK2":
                                    {
                                    // This is refused once mark2 is 'N'. An empty value is stored
                                    // as ' '.
                                    if(('N' != w_data_n.mark2_c) &&
                                        z_n.equal_b(w2_s_n.s,""," ","/","!","O")) {
                                        w3_s_n.s = z_n.equal_b (w2_s_n.s, "")? " ":w2_s_n.s;
                                        w_data_n.mark2_c = z_n.get_c (w3_s_n.s, 0);
                                    }
                                    else {
                                        z_n.err_s = "mark2=\'N\' or "+z_n.equal_err_s+" (SET{..@MARK2=..})";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    }
                                    break;
                                case "@MARK3":
                                    if(z_n.equal_b (w2_s_n.s, "", " ", "=", "<", ">", "<=", ">=", "<>")) {
                                        // Unlike @MARK2, a single space is stored here as an empty
                                        // string.
                                        w3_s_n.s = z_n.equal_b (w2_s_n.s, " ")? "":w2_s_n.s;
                                        w_data_n.mark3_s = w3_s_n.s;
                                    }
                                    else {
                                        z_n.err_s = z_n.equal_err_s+" (SET{..@MARK3=..})";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "@MARK4":
                                    if(z_n.equal_b (w2_s_n.s, "", " ", "G")) {
                                        w3_s_n.s = z_n.equal_b (w2_s_n.s, " ")? "":w2_s_n.s;
                                        w_data_n.mark4_s = w3_s_n.s;
                                    }
                                    else {
                                        z_n.err_s = z_n.equal_err_s+" (SET{..@MARK4=..})";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "@LENGTH0":
                                    // Only items whose names start with "W" may change length0 and
                                    // length1.
                                    if(!z_n.starts_with_b (w_data_n.name_s, "W")) {  //wｘｘだけ使っていい
                                        z_n.err_s = "not use (W..@LENGTH0) (" + w_data_n.name_s + "@LENGTH0)";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    w_data_n.length0 = z_n.to_int ( w2_s_n.s, '+', 0,1);
                                    if(!z_n.return_b) {
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "@LENGTH1":
                                    if(!z_n.starts_with_b (w_data_n.name_s, "W")) {  //wｘｘだけ使っていい
                                        z_n.err_s = "not use (W..@LENGTH1) (" + w_data_n.name_s + "@LENGTH1)";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    w_data_n.length1 = z_n.to_int (w2_s_n.s, '+', 0,1);
                                    if(!z_n.return_b) {
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "@LENGTH2":
                                    // This is refused when type1 is exactly "+" or "-".
                                    if(z_n.equal_b (w_data_n.type1_s, "+","-")) {
                                        z_n.err_s = "not use (type1!=\'+\',\'-\') (" + w_data_n.name_s + "@LENGTH2)";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    w_data_n.length2 = z_n.to_int ( w2_s_n.s, '+', 0,1);
                                    if(!z_n.return_b) {
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "@COLOR":
                                    {
                                    // The colour is applied only under the MENU main program for
                                    // SET or DATA items. Otherwise the value is dropped without an
                                    // error.
                                    if(z_n.equal_b (z_n.main_program_s, "MENU") && z_n.equal_b (w_kind_s, "SET","DATA"))  {              //メニュー処理起動時
                                        w_data_n.color_v(w2_s_n.s,z_n);    //カラーパレットを変更
                                        z_mt_n.program_n.display_v (2, w_data_n, w_kind_s);                     //スムーズに出力
                                    }
                                    }
                                    break;
                                case "@WHERE":
                                    w_data_n.where_s = w2_s_n.s;
                                    break;
                                case "@SELECT":
                                    w_data_n.select_s = w2_s_n.s;
                                    break;
                                default:
                                    // Any other property ends the whole SET with ABORT.
                                    z_n.err_s = "bad (propaty) \"" + property_s + "\"";
                                    sw = ABORT;
                                    sw_continue_b = true;
                                    break;
                            }
                        }
                        else {
                            //                           セットやコマンドに対応 w2_s_n, w_s_n, true
                            switch(z_n.upper_s(w1_s_n.s)) {
                                //定義可能なサブコマンド・自家製コマンド
                                case "_ARG":
                                    w3_s_n.s = z_mt_n.program_n.arg_s = z_n.arg_set_s(w2_s_n.s);
                                    break;
                                case "_DATETIME":
                                w3_s_n.s = z_mt_n.program_n.date_time_s = z_n.date_time_edit_s(w2_s_n.s,2);
                                    break;
                                case "_DATETIME_GOOD":
                                w3_s_n.s = z_mt_n.program_n.date_time_good_s = z_n.date_time_good_s(w2_s_n.s);
                                    break;
                                case "_DATE":
                                w3_s_n.s = z_mt_n.program_n.date_s = z_n.date_good_s(w2_s_n.s,0);
                                    break;
                                case "_DATE_GOOD":
                                w3_s_n.s = z_mt_n.program_n.date_good_s = z_n.date_good_s(w2_s_n.s,0);
                                    break;
                                case "_CODE":
                                // An empty value gives "1".
                                w3_s_n.s = z_mt_n.program_n.code_s = z_n.equal_b (w2_s_n.s, "") ?
                                    "1": (z_n.kind_code (z_n.get_c (w2_s_n.s, 0)) + "");
                                    break;
                                case "_DIGIT11":
                                w3_s_n.s = z_mt_n.program_n.digit11_s = z_n.digit11_s(w2_s_n.s);
                                    break;
                                case "_CODE39":
                                w3_s_n.s = z_mt_n.program_n.code39_s = z_n.code39_s(w2_s_n.s);
                                    break;
                                case "_EDIT":
                                    {
                                    if(!z_mt_n.edit_b (w3_s_n, w2_s_n.s)) {
                                        sw_error = 5;
                                        error_s = z_n.err_s;
                                    }
                                    z_mt_n.program_n.edit_s = w3_s_n.s;
                                    }
                                    break;
                                case "_EDIT_ERROR":
                                    {
                                    z_mt_n.edit_b (w3_s_n, w2_s_n.s);
                                    z_mt_n.program_n.edit_error_s = w3_s_n.s;
                                    }
                                    break;
                                      case"_TRACE":
                                        if     (z_n.equal_b(z_n.sw_trace_s,"0") && z_n.equal_b(w2_s_n.s,"1"))
                                        {w3_s_n.s = "1"; z_n.sw_trace_s = "1";}
                                        else if(z_n.equal_b(z_n.sw_trace_s,"1") && z_n.equal_b(w2_s_n.s,"0"))
                                        {w3_s_n.s = "0"; z_n.sw_trace_s = "0";}
                                        else                                   w3_s_n.s = "";
                                        break;
                                      case"_RETURN_SQL":
                                        w3_s_n.s   = w2_s_n.s;
                                        z_n.sw_return_sql = z_n.equal_b(w3_s_n.s,"1") ? 1 : 0;
                                        break;
                                case "_SQL_LIMIT":
                                    // The trace shows the text as given, not the converted number.
                                    z_mt_n.program_n.sql_limit_org = z_n.to_int (w2_s_n.s, '+', 0,0);
                                    w3_s_n.s = w2_s_n.s;
                                    break;
                                //●特殊設定
                                case "_LOGIN_ID":
                                    w3_s_n.s = z_mt_n.program_n.login_id_s = w2_s_n.s;
                                    break;
                                case "_LOGIN_PASSWORD":
                                    w3_s_n.s = z_mt_n.program_n.login_password_s = w2_s_n.s;
                                    break;
                                case "_RESTORE_DB":
                                    z_mt_n.program_n.restore_db_s  = w2_s_n.s;
                                    break;
                                case "_HAVING":
                                    w2_s_n.s   = z_n.trim_s(w2_s_n.s);
                                    // The value is trimmed first and then prefixed once, so " a>1
                                    // " becomes "HAVING a>1" and "" stays "".
                                    w3_s_n.s   = z_mt_n.program_n.having_s = ( z_n.equal_b(w2_s_n.s,"") || z_n.starts_with_b(w2_s_n.s,"HAVING ") ? "" : "HAVING " ) + w2_s_n.s;
                                    break;
                                case "_X":
                                    w3_s_n.s = z_n.x_s = w2_s_n.s;
                                    break;
                                case "_SET":
                                    w3_s_n.s = z_n.set_s = w2_s_n.s;
                                    break;
                                //●特殊設定変数
                                case "_DB_SOFT":
                                    w3_s_n.s   = w2_s_n.s;
                                    z_mt_n.set_db_soft_v(w3_s_n.s);
                                    break;
                                case "_INSTANCE":
                                    w3_s_n.s = z_n.instance_s = w2_s_n.s;
                                    // Open connections are closed after the instance changes.
                                    z_mt_n.sql_n.sql_close_v(0, 0);
                                    break;
                                case "_SERVER_NAME":
                                    w3_s_n.s = z_n.server_name_s = w2_s_n.s;
                                    z_mt_n.set_db_v();
                                    break;
                                case "_SYSTEM":
                                    w3_s_n.s = z_n.system_s = w2_s_n.s;
                                    z_mt_n.set_db_v();
                                    if(z_n.equal_b (z_mt_n.program_c ,'M','F')) z_mt_n.title_bar_v();
                                    // This is rebuilt from the new names. Server "S1" and system
                                    // "AB" give exe_param_s + " S1_AB.I".
                                    z_n.exe_option_s = z_n.exe_param_s+" "+z_n.server_name_s+"_"+z_n.system_s+".I";
                                    break;
                                case "_SYSTEM_NAME":
                                    w3_s_n.s = z_n.system_name_s = w2_s_n.s;
                                    break;
                                case "_PASSWORD_TEST":
                                    // Outside setup the stored value is kept and the trace shows
                                    // "".
                                    if(1 == z_n.sw_setup) {   //セットアップ時初期値設定のときのみ有効
                                    w3_s_n.s = z_n.password_test_s = ii_password_l.pwddb_s(w2_s_n.s,w1_s_n.s, z_n, "IN");
                                    }
                                    else w3_s_n.s = "";
                                    break;
                                case "_PASSWORD_REAL":
                                    if(1 == z_n.sw_setup) {   //セットアップ時初期値設定のときのみ有効
                                    w3_s_n.s = z_n.password_real_s = ii_password_l.pwddb_s(w2_s_n.s,w1_s_n.s, z_n, "IN");
                                    }
                                    else w3_s_n.s = "";
                                    break;
                                case "_PASSWORD_LINK":
                                    if(1 == z_n.sw_setup) {   //セットアップ時初期値設定のときのみ有効
                                    w3_s_n.s = z_n.password_link_s = ii_password_l.pwddb_s(w2_s_n.s,w1_s_n.s, z_n, "IN");
                                    }
                                    else w3_s_n.s = "";
                                    break;
                                //パスワード暗号化 PASSWORD64_CHECKをチェック
                                case "_PASSWORD64_CHECK":
                                    //セットアップ時初期値設定のときのみ有効
                                    //パスワードが存在するときのみ有効
                                    w3_s_n.s = z_n.password64_check_s =
                                        (1 == z_n.sw_setup && !z_n.equal_b(w2_s_n.s,"") ?
                                         ii_password_l.pwd64_s(z_n.pad_end_s(w2_s_n.s, 64), z_n):"NG");
                                    // The flag is only ever set here and this method never clears
                                    // it, so this check must be processed before _PASSWORD for it
                                    // to take effect.
                                    if (z_n.equal_b(z_n.password64_check_s, "OK")) {
                                        sw_ok_password_b = true;
                                    }
                                    break;
                                case "_JOB":
                                    // _HEAD and _TITLE are ignored when program_c is not 'M' or
                                    // 'F', but _JOB aborts.
                                    if(z_n.equal_b (z_mt_n.program_c ,'M','F')) {
                                        w3_s_n.s   = z_n.job_s = w2_s_n.s;
                                        z_mt_n.title_bar_v();
                                    }
                                    else {
                                        z_n.err_s = "not use (not menu-job,file-job) \"_JOB\"";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "_HEAD":
                                    if(z_n.equal_b (z_mt_n.program_c ,'M','F')) {
                                        w3_s_n.s   = z_n.job_name_s   = w2_s_n.s;
                                        z_mt_n.title_bar_v();
                                    }
                                    break;
                                case "_TITLE":
                                    if(z_n.equal_b (z_mt_n.program_c ,'M','F')) {
                                        w3_s_n.s   = z_n.title_s = w2_s_n.s;
                                        z_mt_n.title_bar_v();
                                        z_mt_n.program_n.display_v("[" + z_n.title_s + "]",1 ,28,34 ,z_n.head_c);
                                    }
                                    break;
                                case "_PAGE_SW":
                                    w3_s_n.s = z_n.page_sw_s = w2_s_n.s;
                                    break;
                                case "_JOB_CGI":
                                    w3_s_n.s   = z_n.job_cgi_s = w2_s_n.s;
                                    break;
                                case "_TRIM":
                                    z_n.trim_trim_s = z_n.trim_s(w2_s_n.s);
                                    break;
                                case "_ENVIRONMENT":
                                z_mt_n.program_n.environment_s = w3_s_n.s = z_n.environment_s(w2_s_n.s);
                                    break;
                                case "_NEXT":
                                w3_s_n.s = z_mt_n.program_n.next_s = z_n.next_s(w2_s_n.s);
                                    break;
                                case "_JAN":
                                w3_s_n.s = z_mt_n.program_n.jan_s = z_n.jan_s(w2_s_n.s);
                                    break;
                                case "_FULL_SIZE":
                                z_mt_n.program_n.full_size_s = w3_s_n.s = z_n.full_size_s(w2_s_n.s);
                                    break;
                                case "_VARIABLE":
                                    z_mt_n.program_n.variable_s = w2_s_n.s;
                                    break;
                                case "_RANDOM":
                                    {
                                    int random_i = z_n.to_int (w2_s_n.s);
                                    // Values below 1 record a soft error and keep the previous
                                    // random_i. This break only leaves the switch.
                                    if(1 > random_i) {
                                        sw_error = 5;
                                        error_s = w2_s_n.s + " is bad(_RANDOM)";
                                        break;
                                    }
                                    z_mt_n.program_n.random_i = random_i;
                                    }
                                    break;
                                case "_ESC":
                                    z_mt_n.program_n.sw_esc_b = z_n.equal_b (w2_s_n.s, "1");
                                    w3_s_n.s = w2_s_n.s;
                                    break;
                                case "_CLICK":
        //  自動実行
                                        w3_s_n.s = w2_s_n.s;
                                    z_mt_n.program_n.keyboard_n.auto_v (1, w2_s_n.s);
                                    if(z_n.equal_b (in_kind_s, "CLICK")) z_n.sw_click_b = true;
                                    break;
                                case "_AND_SPACE":
                                z_mt_n.program_n.and_space_s = w3_s_n.s = w2_s_n.s;
                                    break;
                                case "_SPACE_ERASE":
                                        z_mt_n.program_n.space_erase_s = w3_s_n.s = z_n.replace_s (w2_s_n.s," ","");
                                    break;
                                case "_SPACE":
                                        //制御文字を空白へ
                                        w3_s_n.s = "";
                                    // Control characters below code 32 become spaces, so "a\tb"
                                    // becomes "a b".
                                    for(i99=0;i99 < z_n.length(w2_s_n.s);i99++)
                                            w3_s_n.s += ((32 > z_n.get_c ( w2_s_n.s, i99)) ? 32 : z_n.get_c ( w2_s_n.s, i99));
                                        z_mt_n.program_n.space_s = w3_s_n.s;                            break;
                                case "_SETUP":
                                    if(1 == z_n.sw_setup)                      //セットアップ時のみ
                                        w3_s_n.s   = z_n.setup_s = w2_s_n.s;
                                    break;
                                case "_REAL_TEST":
                                    // "ALTER" flips test_s between REAL and TEST, and calls
                                    // init_fix_b, only for job ZZZZ010220. Under other jobs it
                                    // does nothing.
                                    if(z_n.equal_b (w2_s_n.s, "ALTER")) {
                                    if(z_n.equal_b (z_n.job_s, "ZZZZ010220")) {
                                        if(z_n.equal_b (z_n.test_s, "REAL")) {
                                                w3_s_n.s = z_n.real_test_s = z_n.test_s = "TEST";
                                        }
                                        else {
                                                w3_s_n.s = z_n.real_test_s = z_n.test_s = "REAL";
                                        }
                                        z_mt_n.init_fix_b();
                                    }
                                    }
                                    else if(z_n.starts_with_b (z_n.job_s, "ZZZZ01") ||
                                            z_n.starts_with_b (z_n.job_s, "ZZZZ99") ||
                                            1    == z_n.sw_setup     ||
                                            z_n.equal_b (z_n.menu_permission_s, "ZZZZ")) {
                                        // For the listed jobs, during setup, or with ZZZZ
                                        // permission, "REAL" is accepted only when test_s is
                                        // already REAL. Any other value sets TEST.
                                        if(z_n.equal_b (w2_s_n.s, "REAL")) {
                                            if(z_n.equal_b (z_n.test_s, "REAL"))
                                        w3_s_n.s = z_n.real_test_s = "REAL";
                                        }
                                        else w3_s_n.s = z_n.real_test_s = "TEST";
                                    }
                            break;
                                default:
                                    // An unknown reserved name ends the SET with ABORT.
                                    z_n.err_s = "program error \"" + z_n.upper_s(w1_s_n.s) + "\"";
                                    sw = ABORT;
                                    sw_continue_b = true;
                                    break;
                            }
                        }
                    }
                    // The same applies to the property and reserved-word switches: their
                    // case-level breaks land here, and sw_continue_b decides whether loop21 is
                    // left.
                    if(1 == i0) continue;
                    if(true == sw_continue_b) break;
                    // Items ending in state st_end, which are plain data sets, are not traced. A
                    // line reads ":" + w_name_top_s + name + property + "=\"value\"".
                    if(st_next >= state)
                        z_mt_n.trace_v(0, ":" + w_name_top_s + w1_s_n.s  + z_n.upper_s (property_s) + "=" + "\"" + w3_s_n.s + "\"");
                    if(st_end < state) continue;

                    //最後の場合
                    if('}' == edit_c) {
                        rc = sw_error;
                        z_n.err_s = error_s;
                        sw = CHECK_RC;
                        sw_continue_b = true;
                        break      loop21;
                    }
                    //次の項目を探す
                    do {
                        if(!edit_word_b(w1_s_n, "+=,}")) {
                            sw = ABORT;
                            return  false;
                        }
                        if(z_n.equal_b (edit_c, '+', '=')) {
                            // An empty name before '=' or '+' skips the lookup, so the previous
                            // item's w_data_n, sw_set and property_s are reused for this value.
                            if(z_n.equal_b (w1_s_n.s, "")) state = st_value;
                            else state = st_check;
                            continue loop21;
                        }
                        if(nodial_b) {
                            z_n.err_s = "'=' not found";
                            sw = ABORT;
                            return  false;
                        }
                    } while(!z_n.equal_b (edit_c, '}'));
                    rc = sw_error;
                    z_n.err_s = error_s;
                    sw = CHECK_RC;
                    sw_continue_b = true;
                    return  false;
                }
                if(sw_continue_b)
                    return  false;
                else
                    return  true;
            }
            if(nodial_b) {
                z_n.err_s = "'=' not found";
                sw = ABORT;
                return  false;
            }
        } while (!z_n.equal_b(edit_c, '}'));
        rc = sw_error;
        z_n.err_s = error_s;
        sw = CHECK_RC;
        sw_continue_b = true;
        return  false;
    }

}
