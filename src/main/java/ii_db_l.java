/*
 * Builds, for one SQL dialect picked by a single type letter, a large set of public SQL text
 * fragments such as keywords, function names, the halves of wrapped expressions and cursor-loop
 * templates. set_b first writes shared defaults into the String fields. It then overwrites some of
 * them in one branch per letter ('M', 'O', 'I', 'P', 'L', 'D', 'F', 'H'), and finally records 25
 * function rows in five parallel lists through p_v. db_s reads the name-part fields that set_b
 * fills to build a qualified object name, so set_b must run first. All state is held in public
 * mutable fields.
 */
import java.util.ArrayList;

public class ii_db_l {
    /**
     * k_a, s1_a, s2_a, cnt_a and oracle_a are parallel lists, and only p_v appends to them. Index
     * i in all five describes the same function row, so the lists must grow together and stay the
     * same length. They are raw ArrayLists, so entries come back as Object.
     */
    public ArrayList k_a=new ArrayList();
    public ArrayList s1_a=new ArrayList();
    public ArrayList s2_a=new ArrayList();
    public ArrayList cnt_a=new ArrayList();
    /**
     * Receives p_v's o argument. In the rows set_b registers, it is 0 for CEIL, CUBE, LEN, LENB,
     * ROLLUP and TRUNC, and 1 for the other nineteen.
     */
    public ArrayList oracle_a=new ArrayList();
    /**
     * db_s reads the m_ pairs when get_c(m_os,2) is 'M' and the w_ pairs otherwise. Within each
     * set it takes the real pair when o_sub equals "REAL" and the test pair otherwise. The first
     * half opens the name, and the second half follows m_name in the first part of the result.
     */
    public String m_real1_s="";      //r_ 内部用本番DB名の前半
    public String m_real2_s="";      //r_ 内部用本番DB名の後半
    public String m_test1_s;         //r_ 内部用テストDB名の前半
    public String m_test2_s;         //r_ 内部用テストDB名の後半
    public String w_real1_s="";      //r_ 作業用本番DB名の前半
    public String w_real2_s="";      //r_ 作業用本番DB名の後半
    public String w_test1_s="";      //r_ 作業用テストDB名の前半
    public String w_test2_s="";      //r_ 作業用テストDB名の後半
    public String cursor1_s="";      //r_ カーソル宣言の前半
    public String cursor2_s="";      //r_ カーソル宣言の後半
    public String set1_s="";         //r_ 変数設定の前半
    public String set2_s="";         //r_ 変数設定の後半
    /**
     * set_b sets ";" by default and empties it for 'M'.
     */
    public String e_s="";            //r_ END
    /**
     * set_b sets "D" by default and "@" for 'M'.
     */
    public String d_s="";            //r_ @(局所変数).D(表)
    public String from_dual_s="";    //r_ FROM DUAL/SYSIBM.SYSDUMMY1
    public String substr_s="";       //r_ SUBSTRING/SUBSTR
    public String lock1_s="";        //r_ テーブル・ロック文・前
    public String now_date_s="";     //r_ システム日付(DATE)
    public String now0_s="";         //r_ システム日付
    public String now8_s="";         //r_ システム日付(8文字)
    public String now17_s="";        //r_ システム日付(17文字)
    public String c_s="";            //r_ 文字列連結/SP
    public String cl_s="";           //r_ 文字列連結の左/SP
    public String cr_s="";           //r_ 文字列連結の右/SP
    public String atan2x_s="";       //r_ ATAN2/ATN2
    public String lock2_s="";        //r_ テーブル・ロック文・後
    /**
     * set_b sets "V_" by default and "@" for 'M'.
     */
    public String v_s="";            //r_ @V_ => V_
    public String ec_s="";           //r_ ;と;END
    public String sql_yyyymm_s="";   //r_ システム日付(YYYYMM)
    public String sql_date_time_s="";//r_ 時刻データ
    public String sql_null_s="";     //r_ NULL(SP)
    /**
     * Not in set_b's shared block; every branch sets it, to ";" except "" for 'M'.
     */
    public String end_s="";          //r_ ;があるかSP
    public String sql_length_s="";   //r_ LENGTH/DATALENGTH
    public String len1_s="";         //r_ 文字数の前半
    public String len2_s="";         //r_ 文字数の後半
    public String lenb1_s="";        //r_ バイト数の前半
    public String lenb2_s="";        //r_ バイト数の後半
    /**
     * set_b sets "." for 'M', ".." for 'O', 'F' and 'H', "" for 'I', and "..." for 'P', 'L' and
     * 'D'.
     */
    public String link_s="";         //r_ リンク区切り
    public String grant_add_s="";    //r_ GRANTの追加権限
    public String n_s="";            //r_ N/SP
    /**
     * user_sep_s defaults to "_" in set_b and is emptied for 'I', 'F' and 'H'. db_sep_s sits
     * between the type letter and the name in db_s. It is "_" except "" for 'D', 'F' and 'H'.
     */
    public String user_sep_s="";
    public String db_sep_s="";
    /**
     * Start as ","; only the 'D' and 'F' branches change them, to " FROM " and " FOR ", and
     * set_b's shared block does not reset them.
     */
    public String from_s=",";
    public String for_s=",";
    public String sql_varchar_s="";
    public String sql_nvarchar_s="";
    public String sql_nchar_s="";
    public String admin_s="";        //r_ DBA
    public String repeat_s="";       //r_ REPEAT/REPLICATE/LPAD
    public String found_s="";        //r_ 既存のインデックス／マーカ
    public String not_found_s="";    //r_ 存在しないインデックス／マーカ
    public String ix_s="";
    public String mod1_s="";         //r_ MOD(N1,N2) => 前半
    public String mod2_s="";         //r_ MOD(N1,N2) => 中央
    public String mod3_s="";         //r_ MOD(N1,N2) => 後半
    public String ceil_s="";         //r_ CEIL/CEILING
    public String log_s="";          //r_ LOG/LN
    public String log10x1_s="";      //r_ LOG10(N1) => 前半
    public String log10x2_s="";      //r_ LOG10(N1) => 後半
    public String radians1_s="";     //r_ ラジアン => 前半
    public String radians2_s="";     //r_ ラジアン => 後半
    public String stdevs_s="";       //r_ 標準偏差(統計母体サンプル)
    public String stdevp_s="";       //r_ 標準偏差(統計母集団)
    public String vars_s="";         //r_ 分散(母集団サンプル)
    public String varp_s;            //r_ 分散(統計母集団)
    public String degrees1_s="";     //r_ ラジアン => 角度 前半
    public String degrees2_s="";     //r_ ラジアン => 角度 後半
    public String rand_s="";         //r_ 乱数の発生
    public String cot_s="";          //r_ Cotangent [1/TAN(N1)]
    public String div1_s="";         //r_ 整数除算前半
    public String div2_s="";         //r_ 整数除算後半
    public String cast_oracle1_s="";
    public String cast_oracle2_s="";
    public String rollup1_s="";     //r_ ROLLUP_FUNCTION => ROLLUP_FUNCTION/NULL  
    public String rollup2_s="";     //r_ ROLLUP_FUNCTION => NULL/ROLLUP_FUNCTION  
    public String cube1_s="";       //r_ CUBE_FUNCTION   => CUBE_FUNCTION/NULL
    public String cube2_s="";       //r_ CUBE_FUNCTION   => NULL/CUBE_FUNCTION
    public String sql_char_set_s="";//r_ 文字列のキャラクタセット
    /**
     * Both multipliers start at 1. set_b raises utf8_get to 3 for 'I' and 'L' and to 4 for 'D',
     * and raises utf8_set to 3 for 'I' only.
     */
    public int utf8_get=1;     //r_ UTF8 倍率(取得)
    public int utf8_set=1;     //r_ UTF8 倍率(設定)
    /**
     * Only the 'H' branch assigns these two clauses.
     */
    public String rd_data_s="";
    public String rd_index_s="";
    /**
     * A comma-separated list of nine type names; nothing in this file reads it.
     */
    public final String CHECK_TYPE_S="CHAR,NCHAR,DECIMAL,INT,FLOAT,VARCHAR,NVARCHAR,DATETIME,DATE";
    /**
     * The c_ group forms an O_CURSOR loop driven by the O_END_SW flag, and the cursor_ group forms
     * a separate C_CURSOR loop. The begin pieces frame a temporary procedure or function, and the
     * end pieces call and drop it. Only some branches fill these pieces.
     */
    public String c_begin1_s="";     //r_ カーソル・ＳＰ宣言前半
    public String c_begin2_s="";     //r_ カーソル・ＳＰ宣言後半
    public String c_begin3_s="";     //r_ カーソル・ＳＰ宣言最後
    public String c_begin9_s="";     //r_ カーソル・ＳＰの変数宣言後半
    public String c_cursor_s="";     //r_ カーソル宣言
    public String c_start_s="";      //r_ カーソルのないときの例外処理/カーソルopen
    public String c_fetch_s="";      //r_ カーソルfetch
    public String c_loop_s="";       //r_ カーソルループのときのend処理
    public String c_stop_s="";       //r_ カーソルすべてのときの例外処理/close
    public String c_end0_s="";       //r_ 正常終了
    public String c_end1_s="";       //r_ CALL文
    public String c_end2_s="";       //r_ 子処理ＳＰ名
    public String c_end3_s="";       //r_ 正常ＳＰ名
    public String cursor_begin1_s="";     //r_ カーソル・ＳＰ宣言前半
    public String cursor_begin2_s="";     //r_ カーソル・ＳＰ宣言後半
    public String cursor_begin3_s="";     //r_ カーソル・ＳＰ宣言最後
    public String cursor_begin9_s="";     //r_ カーソル・ＳＰの変数宣言後半
    public String cursor_cursor_s="";     //r_ カーソル宣言
    public String cursor_start_s="";      //r_ カーソルのないときの例外処理/カーソルopen
    public String cursor_start_new_s="";  //r_ カーソルのある文の実行
    public String cursor_fetch_s="";      //r_ カーソルfetch
    public String cursor_loop_s="";       //r_ カーソルループのときのend処理
    public String cursor_stop_s="";       //r_ カーソルすべてのときの例外処理/close
    public String cursor_end0_s="";
    public String cursor_end1_s="";       //r_ CALL文
    public String cursor_end2_s="";       //r_ 子処理ＳＰ名
    public String cursor_end3_s="";       //r_ 正常SP名
    public String func_returns_s="";      //r_ RETURN/RETURNS
    public String func_end_s="";          //r_ 正常End
    public String func_begin_s="";        //r_ 正常Begin
    public String o_declare_s="";         //r_ DECLARE
    public String o_in1_s="";             //r_ IN
    public String o_in2_s="";             //r_ IN
    public String o_data_s="";            //r_ D_
    public String o_data_sql_s="";        //r_ :D_
    public String o_set_s="";             //r_ SET
    public String o_equal_s="";           //r_ :=|=
    public String o_from_s="";            //r_ :=|:=
    public String o_default_s="";         //r_ DEFAULT
    public String o_if_s="";              //r_ IF
    public String o_l_s="";               //r_ IF()
    public String o_r_s="";               //r_ IF()
    public String o_then_s="";            //r_ THEN
    public String o_end_if_s="";          //r_ END IF
    public String o_new_s="";             //r_ NEW./:NEW./NEW./NEW./_NEW
    public String o_old_s="";             //r_ OLD./:OLD./OLD./OLD./_OLD
    public String o_end_s="";             //r_ END;/END
    public String o_fd_s="";              //r_ F_XXX_D/@F_XXX_D
    public String o_wd_s="";              //r_ W_XXX_D/@W_XXX_D
    public String o_fs_s="";              //r_ F_/:F_
    public String o_ws_s="";              //r_ W_/:W_
    public String o_end_sw_s="";          //r_ O_END_SW
    public String o_trig1_s="";           //r_ ON 
    public String o_trig2_s="";           //r_ FOR ROW AS
    public String o_trig3_s="";           //r_ ()
    public String object_begin_s="";      //r_ BEGIN /AS BEGIN 
    public String object_end_s="";        //r_ END;/END;END
    public String object_as_s="";         //r_ AS
    public String object_main_s="";       //r_ BEGIN/MAIN
    public String proc_s="";              //r_ CALL
    public String proc_l_s="";            //r_ (
    public String proc_r_s="";            //r_ )
    public String find1_s="";             //r_ 文字列検索の前半
    public String find2_s="";             //r_ 文字列検索の中央
    public String find3_s="";             //r_ 文字列検索の後半
    /**
     * Starts as "TRUNC"; only 'M' ("ROUND(") and 'L' ("TRUNCATE") change it, and trunc2_s becomes
     * ",1)" only for 'M'.
     */
    public String trunc1_s="TRUNC";       //r_ TRUNC/ROUND/TRUNCATE
    public String trunc2_s="";            //r_ ,1/NULL
    public String day1_s="";              //r_ 日付演算の前半
    public String day2_s="";              //r_ 日付演算の中央
    public String day3_s="";              //r_ 日付演算の後半
    public String week1_s="";             //r_ 日付演算(曜日)の前半
    public String week2_s="";             //r_ 日付演算(曜日)の後半
    public String date1_s="";             //r_ 日付文字列(YYYYMMDD)の前半
    public String date2_s="";             //r_ 日付文字列(YYYYMMDD)の中央1
    public String date3_s="";             //r_ 日付文字列(YYYYMMDD)の中央2
    public String date4_s="";             //r_ 日付文字列(YYYYMMDD)の後半
    /**
     * Appends one row across the five parallel lists. s is the key name, s1 and s2 are the dialect
     * pieces, c is the count and o is the flag. All five add_v calls must run so that index i
     * keeps lining up across the lists.
     */
    void p_v(String s,String s1,String s2,int c,int o,ii_z_l cls_z) {
        cls_z.add_v(k_a,s);
        cls_z.add_v(s1_a,s1);
        cls_z.add_v(s2_a,s2);
        cls_z.add_v(cnt_a,c);
        cls_z.add_v(oracle_a,o);
    }
    /**
     * Builds an object name from the fields set_b filled, in two parts. The first part is a
     * prefix, a type letter, db_sep_s, the name and a closing half. The second part, skipped when
     * position 3 of m_os is 'X', adds m_name, a separator and a piece of sch. Example after
     * set_b('D',...) with o_sub "REAL" and 'M' at position 2: the first part is "R"+"D"+""+""+"" =
     * "RD". With m_name "X", sep_s "." and no '_' at position 1, the second part appends "X." for
     * "RDX.".
     */
    public String db_s(String m_os,String o_sub,
      String sch,String m_name,String sep_s,char z_type,ii_z_l cls_z) {
        String z_s="";
        // Position 2 of m_os picks the m_ set. The letter is "D" for 'O', 'H' and 'D', "M" for
        // 'F', and none otherwise; 'D' drops the name and 'L' lowercases it. Example after
        // set_b('F',"AB",...), real, m_name "X": "IABR"+"M"+""+"X"+"." = "IABRMX.".
        if('M'==cls_z.get_c(m_os,2))
        {   z_s=z_s+((cls_z.equal_b(o_sub,"REAL"))?m_real1_s:m_test1_s)+
            ((cls_z.equal_b(z_type,'O','H','D'))?"D":('F'==z_type)?"M":"")+db_sep_s+
            (('D'==z_type)?"":('L'==z_type)?cls_z.lower_s(m_name):m_name)+
            ((cls_z.equal_b(o_sub,"REAL"))?m_real2_s:m_test2_s); }
        else {
            // Same layout with the w_ pairs, except that 'O', 'H' and 'D' take
            // substring_s(sch,0,1) as the letter and 'F' uses "W". Example after
            // set_b('M',"AB",...), test, m_name "X": "I_AB_T_W"+""+"_"+"X"+".DBO." =
            // "I_AB_T_W_X.DBO.".
            z_s=z_s+
            ((cls_z.equal_b(o_sub,"REAL"))?w_real1_s:w_test1_s)+
            ((cls_z.equal_b(z_type,'O','H','D'))?cls_z.substring_s(sch,0,1):
              ('F'==z_type)?"W":"")+db_sep_s+
            (('D'==z_type)?"":('L'==z_type)?cls_z.lower_s(m_name):m_name)+
              ((cls_z.equal_b(o_sub,"REAL"))?w_real2_s:w_test2_s);
        }
        // Because of the && short-circuit, position 3 is read only when length reports more than
        // 3, and an 'X' there keeps the first part alone. Otherwise, a '_' at position 1 puts ""
        // (m_ set) or "__" (w_ set) in place of sep_s, and only the w_ set appends the sch piece.
        if(3<cls_z.length(m_os) && 'X'==cls_z.get_c(m_os,3))
            ;
        else
            z_s=z_s+m_name+(('_'==cls_z.get_c(m_os,1))?('M'==cls_z.get_c(m_os,2)?
           "":"__"):sep_s)+(('M'==cls_z.get_c(m_os,2))?"":cls_z.substring_s(sch,0,1));
        return z_s;
    }
    /**
     * Sets every fragment field for dialect z_type, builds the database name prefixes from
     * member_s, and then registers the function table. Each branch overrides only what differs
     * from the shared block. Several branches extend a default value (c_fetch_s, cursor_fetch_s,
     * cursor_begin9_s, c_cursor_s, cursor_cursor_s), so the shared block must run first. A letter
     * matching no branch gets only the shared assignments. Whenever the method completes it
     * returns 0.
     */
    public int set_b(char z_type,String member_s,String o_sub,ii_z_l cls_z) {
        // Shared defaults for every dialect, reset on each call so that a branch's override does
        // not depend on what an earlier call left in these fields.
        user_sep_s="_";db_sep_s="_";
        from_dual_s="";v_s="V_";e_s=";";d_s="D";
        ix_s="";
        sql_length_s="LENGTH";
        len1_s="LENGTH";
        lenb1_s="LENGTH";
        grant_add_s="";
        o_fd_s="F_";
        o_fs_s="F_";
        o_wd_s="W_";
        o_ws_s="W_"; 
        c_begin1_s="";
        c_begin2_s="";
        c_begin3_s="";
        c_begin9_s="";
        // The default O_CURSOR declaration; 'D' later appends "(" to it, and its c_start_s of ");"
        // closes that parenthesis.
        c_cursor_s="DECLARE O_CURSOR CURSOR FOR ";
        c_start_s=";";
        c_fetch_s="FETCH O_CURSOR INTO ";
        c_loop_s="";
        o_end_sw_s="O_END_SW";
        c_end0_s="";
        c_end1_s="";
        c_end2_s="";
        c_end3_s="";
        cursor_begin1_s="";
        cursor_begin2_s="";
        cursor_begin3_s="";
        // Default " DECLARE ". 'I' and 'L' prefix a C_END flag declaration, so for 'L' it becomes
        // " DECLARE C_END INT DEFAULT 0; DECLARE ".
        cursor_begin9_s=" DECLARE ";
        cursor_cursor_s=";DECLARE C_CURSOR CURSOR FOR ";
        cursor_start_s=";";
        cursor_fetch_s=" FETCH C_CURSOR INTO ";
        cursor_loop_s="";
        cursor_end0_s="";
        cursor_end1_s="";
        cursor_end2_s="";
        cursor_end3_s="";
        o_declare_s="DECLARE ";
        o_in1_s=" ";
        o_in2_s=" ";
        func_returns_s=" RETURNS ";
        func_begin_s="";
        func_end_s="";
        o_data_s=" D_";
        o_data_sql_s=" D_";
        o_set_s="SET ";
        o_equal_s="=";
        o_from_s="=";
        o_default_s=" DEFAULT ";
        o_l_s="";
        o_r_s="";
        o_then_s=" THEN ";
        o_end_if_s=" END IF;";
        o_new_s=" NEW.";
        o_old_s=" OLD.";
        o_if_s=" IF ";
        o_trig1_s=" AFTER UPDATE OR INSERT OR DELETE ON ";
        o_trig2_s="";
        o_trig3_s="";
        object_begin_s=" BEGIN ";
        object_end_s=" END;END ";
        object_as_s="";
        o_end_s=" END;";
        object_main_s=" BEGIN ";
        proc_s="CALL";
        proc_l_s="(";
        proc_r_s=")";
        // With these defaults, mod1_s+a+mod2_s+b+mod3_s reads "MOD(a,b)". 'M' empties the outer
        // pieces and uses "%", which gives "a%b".
        mod1_s="MOD(";
        mod2_s=",";
        mod3_s=")";
        ceil_s="CEILING";
        log_s="LOG";
        log10x1_s="LOG10";
        radians1_s="RADIANS";
        degrees1_s="DEGREES";
        rand_s="RAND()";
        cot_s="COT";
        atan2x_s="ATAN2";
        div1_s="";
        div2_s="";
        stdevs_s="STDDEV";
        stdevp_s="STDDEV";
        vars_s="VARIANCE";
        varp_s="VARIANCE";
        rollup1_s="ROLLUP";
        rollup2_s="";
        cube1_s="CUBE";
        cube2_s="";
        // 'M' dialect: names such as I_<member>_R_M closed by ".DBO.", '@' variables, "+"
        // concatenation and GETDATE-based date text.
        if('M'==z_type)
        {    
            d_s="@";
            m_real1_s="I_"+member_s+"_R_M";
            m_real2_s=".DBO.";
            m_test1_s="I_"+member_s+"_T_M";
            m_test2_s=".DBO.";
            w_real1_s="I_"+member_s+"_R_W";
            w_real2_s=".DBO.";
            w_test1_s="I_"+member_s+"_T_W";
            w_test2_s=".DBO.";
            link_s=".";
            c_s="+";
            end_s="";
            ec_s=",";
            cursor1_s="DECLARE";
            cursor2_s="CURSOR FOR";
            set1_s="SELECT";
            set2_s="=";
            now0_s="GETDATE()";
            now_date_s="GETDATE()";
            now8_s="CONVERT(CHAR(8),GETDATE(),112)";
            now17_s="REPLACE(REPLACE(REPLACE(REPLACE(CONVERT(CHAR(23),GETDATE(),121),'-',''),':',''),'.',''),' ','')";
            substr_s="SUBSTRING";
            lock1_s="(UPDLOCK)";
            lock2_s="";
            sql_yyyymm_s="CONVERT(CHAR(6),GETDATE(),112)";
            sql_date_time_s="DATETIME";
            sql_null_s="NULL";
            sql_nchar_s="NCHAR";
            sql_nvarchar_s="NVARCHAR";
            sql_varchar_s="VARCHAR";
            admin_s="SA";
            found_s="M2714";
            not_found_s="M208";
            // Adds "VIEW DEFINITION," unless starts_with_b reports that o_sub begins with "M2000";
            // in that case the shared block has already left it as "".
            if(!cls_z.starts_with_b(o_sub,"M2000"))
                grant_add_s="VIEW DEFINITION,";
            sql_length_s="DATALENGTH";
            v_s="@";
            e_s="";
            n_s="N";
            repeat_s="REPLICATE";
            o_data_s=" @_";
            o_data_sql_s=" @_";
            o_fd_s="@F_";
            o_fs_s="@F_";
            o_wd_s="@W_";
            o_ws_s="@W_";
            o_then_s=" ";
            o_end_if_s=" ";
            o_end_sw_s="@O_END_SW";
            // Puts OPEN and an endless WHILE ahead of the default FETCH text, so this line must
            // come after the shared assignment. c_loop_s sets @O_END_SW when the fetch status is
            // nonzero, and c_stop_s breaks on that flag.
            c_fetch_s=" OPEN O_CURSOR; WHILE 0 = 0 BEGIN "+c_fetch_s;
            c_loop_s="IF @@FETCH_STATUS<>0 SET @O_END_SW=1;";
            c_stop_s="IF @O_END_SW<>0 BREAK;END; CLOSE O_CURSOR; DEALLOCATE O_CURSOR;";
            // The C_CURSOR variant breaks out directly in cursor_loop_s instead of using a flag.
            cursor_fetch_s=" OPEN C_CURSOR; WHILE 0 = 0 BEGIN"+cursor_fetch_s;
            cursor_loop_s=";IF @@FETCH_STATUS <> 0 BREAK;";
            cursor_stop_s=" END; CLOSE C_CURSOR; DEALLOCATE C_CURSOR;";
            func_begin_s=" AS BEGIN RETURN ";
            func_end_s=" END ";
            mod1_s="";
            mod2_s="%";
            mod3_s="";
            o_default_s="=";
            o_trig1_s=" ON ";
            o_trig2_s=" AFTER UPDATE,INSERT,DELETE AS ";
            o_new_s=" @_NEW_";
            o_old_s=" @_OLD_";
            object_as_s=" AS ";
            proc_s="EXEC";
            proc_l_s="";
            proc_r_s="";
            find1_s="CHARINDEX(";
            find2_s=",";
            find3_s=")";
            date1_s="CONVERT(DATE,";
            date2_s="";
            date3_s="";
            date4_s=")";
            day1_s="CONVERT(CHAR(8),DATEADD(DAY,";
            day2_s=",";
            day3_s="),112)";
            week1_s="DATEPART(DW,";
            week2_s=")";
            // trunc1_s carries its own "(", and trunc2_s supplies ",1)" to close it.
            trunc1_s="ROUND(";
            trunc2_s=",1)";
            stdevs_s="STDEV";
            stdevp_s="STDEVP";
            vars_s="VAR";
            varp_s="VARP";
            len1_s="LEN";
            // Byte length is DATALENGTH over RTRIM, and lenb2_s closes both parentheses.
            lenb1_s="DATALENGTH(RTRIM(";
            lenb2_s="))";
            atan2x_s="ATN2";
        }
        else if('O'==z_type)
        {    
            // 'O' dialect: names I_<member>_R_ or _T_ closed by ".", "||" concatenation, FROM
            // DUAL, and ";" endings.
            m_real1_s="I_"+member_s+"_R_";
            m_real2_s=".";
            m_test1_s="I_"+member_s+"_T_";
            m_test2_s=".";
            w_real1_s="I_"+member_s+"_R_";
            w_real2_s=".";
            w_test1_s="I_"+member_s+"_T_";
            w_test2_s=".";
            link_s="..";
            c_s="||";
            end_s=";";
            ec_s=";";
            cursor1_s="CURSOR";
            cursor2_s="IS";
            set1_s="";
            set2_s=":=";
            from_dual_s="FROM DUAL";
            now0_s="SYSDATE";
            now_date_s="SYSDATE";
            now8_s="TO_CHAR(SYSDATE,'YYYYMMDD')";
            // 'YYYYMMDDHH24MISS' gives 14 digits, and appending '000' brings the text to the 17
            // characters that now17_s is for.
            now17_s="TO_CHAR(SYSDATE,'YYYYMMDDHH24MISS')||'000'";
            substr_s="SUBSTR";
            lock1_s="";
            lock2_s=" FOR UPDATE";
            sql_yyyymm_s="TO_CHAR(SYSDATE,'YYYYMM')";
            sql_date_time_s="TIMESTAMP";
            sql_null_s="NULL";
            sql_nchar_s="NCHAR";
            sql_nvarchar_s="NVARCHAR2";
            sql_varchar_s="VARCHAR2";
            admin_s="SYSTEM";
            n_s="N";
            repeat_s="LPAD";
            c_cursor_s=" CURSOR O_CURSOR IS ";
            // A LOOP around the fetch. c_loop_s sets O_END_SW on %NOTFOUND, and c_stop_s exits on
            // the flag and closes the cursor.
            c_fetch_s=" OPEN O_CURSOR; LOOP "+c_fetch_s;
            c_loop_s="IF (O_CURSOR%NOTFOUND) THEN O_END_SW:=1;END IF;";
            c_stop_s="EXIT WHEN (O_END_SW<>0);END LOOP; CLOSE O_CURSOR;";
            cursor_cursor_s="; CURSOR C_CURSOR IS ";
            cursor_fetch_s=" OPEN C_CURSOR; LOOP "+cursor_fetch_s;
            cursor_loop_s="; EXIT WHEN C_CURSOR%NOTFOUND;";
            cursor_stop_s=" END LOOP; CLOSE C_CURSOR;";
            func_returns_s=" RETURN ";
            func_begin_s=" AS ";
            func_end_s=" ";
            o_equal_s=":=";
            o_from_s=":=";
            o_declare_s="";
            o_in2_s=" IN ";
            o_new_s=" :NEW.";
            o_old_s=" :OLD.";
            o_trig2_s=" FOR EACH ROW ";
            object_as_s=" AS ";
            object_end_s=" END;END;";
            find1_s="INSTR(";
            find2_s=",";
            find3_s=")";
            date1_s="TO_DATE(SUBSTR(";
            date2_s="";
            date3_s="";
            date4_s=",1,8),'YYYYMMDD')";
            day1_s="TO_CHAR(";
            day2_s="+(";
            day3_s="),'YYYYMMDD')";
            week1_s="TO_CHAR(";
            week2_s=",'D')";
            // Only the F_ pair changes, to "F."; o_wd_s and o_ws_s keep the shared "W_".
            o_fd_s="F."; 
            o_fs_s="F."; 
            o_set_s="";
            ceil_s="CEIL";
            log_s="LN";
            log10x1_s="LOG(10,";
            log10x2_s=")";
            // ATAN2(0,-1) is pi, so radians1_s+"180"+radians2_s reads "(180)*ATAN2(0,-1)/180",
            // which is pi. degrees2_s applies the inverse factor.
            radians1_s="(";
            radians2_s=")*ATAN2(0,-1)/180";
            degrees1_s="(";
            degrees2_s=")*180/ATAN2(0,-1)";
            rand_s="DBMS_RANDOM.VALUE";
            cot_s="1/TAN";
            // Only 'O' fills these, giving "CAST(x AS NUMBER(38,15))" around an expression.
            cast_oracle1_s="CAST(";
            cast_oracle2_s=" AS NUMBER(38,15))";
            // Integer division wraps the expression in TRUNC( ); for example, 7/2 becomes
            // TRUNC(7/2), which is 3.
            div1_s="TRUNC(";
            div2_s=")";
            stdevp_s="STDDEV_POP";
            varp_s="VAR_POP";
            lenb1_s="LENGTHB";
        }
        else if('I'==z_type)
        {   
            // 'I' dialect: same name prefixes as 'M' closed by ".", FROM SYSIBM.SYSDUMMY1, CURRENT
            // DATE/TIMESTAMP, and empty n_s and user_sep_s.
            ix_s="ix";
            m_real1_s="I_"+member_s+"_R_M";
            m_real2_s=".";
            m_test1_s="I_"+member_s+"_T_M";
            m_test2_s=".";
            w_real1_s="I_"+member_s+"_R_W";
            w_real2_s=".";
            w_test1_s="I_"+member_s+"_T_W";
            w_test2_s=".";
            link_s="";
            c_s="||";
            end_s=";";
            ec_s=";";
            cursor1_s="CURSOR";
            cursor2_s="IS";
            set1_s="";
            set2_s="=";
            from_dual_s="FROM SYSIBM.SYSDUMMY1";
            now_date_s="CURRENT DATE";
            now0_s="CURRENT TIMESTAMP";
            now8_s="REPLACE(CHAR(CURRENT DATE),'-','')";
            now17_s="CAST(REPLACE(REPLACE(CHAR(CURRENT TIMESTAMP),'-',''),'.','') AS CHAR(17))";
            substr_s="SUBSTR";
            lock1_s="";
            lock2_s=" FOR UPDATE WITH RS";
            // Built from now8_s, so it must follow that assignment; CAST to CHAR(6) keeps the
            // first six of its eight characters.
            sql_yyyymm_s="CAST("+now8_s+" AS CHAR(6))";
            sql_date_time_s="TIMESTAMP";
            sql_null_s="";
            sql_nchar_s="CHAR";
            sql_nvarchar_s="VARCHAR";
            sql_varchar_s="VARCHAR";
            // The administrator name depends on cls_z.os_c: "db2admin" when it is 'W', otherwise
            // "db2inst1".
            admin_s=('W'==cls_z.os_c)?"db2admin":"db2inst1";
            n_s="";
            repeat_s="REPEAT";
            utf8_set=3;
            utf8_get=3;
            // An EXIT handler sets O_END_SW when no row is found, which is why c_loop_s is empty
            // here.
            c_start_s=";DECLARE EXIT HANDLER FOR NOT FOUND SET O_END_SW=1;";
            c_fetch_s=" OPEN O_CURSOR;O_LOOP: LOOP "+c_fetch_s;
            c_loop_s="";
            c_stop_s="IF O_END_SW<>0 THEN LEAVE O_LOOP;END IF;END LOOP O_LOOP; CLOSE O_CURSOR;";
            cursor_begin9_s=" DECLARE C_END INT DEFAULT 0; "+cursor_begin9_s;
            cursor_start_s=";DECLARE EXIT HANDLER FOR NOT FOUND SET C_END=1;";
            cursor_fetch_s=" OPEN C_CURSOR;C_LOOP: LOOP "+cursor_fetch_s;
            cursor_loop_s=";IF C_END=1 THEN LEAVE C_LOOP; END IF;";
            cursor_stop_s=" END LOOP C_LOOP; CLOSE C_CURSOR;";
            func_begin_s=" LANGUAGE SQL CONTAINS SQL NO EXTERNAL ACTION DETERMINISTIC RETURN ";
            func_end_s=" ";
            o_trig2_s=" REFERENCING NEW ROW AS XNEW OLD ROW AS XOLD FOR EACH ROW MODE DB2SQL ";
            o_new_s=" XNEW.";
            o_old_s=" XOLD.";
            user_sep_s="";
            db_sep_s="_";
            find1_s="POSSTR(";
            // The second POSSTR argument is wrapped in CAST(... AS VARCHAR(3000)), with find3_s
            // closing both the CAST and the call.
            find2_s=",CAST(";
            find3_s=" AS VARCHAR(3000)))";
            date1_s="TIMESTAMP(CAST(";
            date2_s="";
            date3_s="";
            date4_s=" AS CHAR(8))||'000000')";
            day1_s="SUBSTR(REPLACE(CHAR(";
            day2_s="+(";
            day3_s=") DAYS),'-',''),1,8)";
            week1_s="DAYOFWEEK(";
            week2_s=")";
            stdevs_s="STDDEV_SAMP";
            vars_s="VARIANCE_SAMP";
            // The character length of the right-trimmed value in CODEUNITS32, closed by len2_s.
            len1_s="CHARACTER_LENGTH(RTRIM(";
            len2_s="),CODEUNITS32)";
        }
        else if('P'==z_type)
        {  
            // 'P' dialect: same name prefixes as 'I', "||" concatenation, a throwaway function for
            // cursor work, and bodies enclosed by the $SENTENCE__SENTENCE$ delimiter.
            m_real1_s="I_"+member_s+"_R_M";  
            m_real2_s=".";                    
            m_test1_s="I_"+member_s+"_T_M";   
            m_test2_s=".";                     
            w_real1_s="I_"+member_s+"_R_W";   
            w_real2_s=".";                     
            w_test1_s="I_"+member_s+"_T_W";   
            w_test2_s=".";                     
            link_s="...";                      
            c_s="||";                         
            end_s=";";                        
            ec_s=";";                         
            cursor1_s="CURSOR";             
            cursor2_s="IS";                   
            set1_s="";                        
            set2_s="=";                        
            now_date_s="CURRENT_DATE";        
            now0_s="CURRENT_TIMESTAMP";      
            now8_s="REPLACE(CAST(CURRENT_DATE AS CHAR(10)),'-','')";            
            now17_s="REPLACE(REPLACE(REPLACE(REPLACE(CAST(CURRENT_TIMESTAMP AS CHAR(23)),'-',''),':',''),'.',''),' ','')";     
            substr_s="SUBSTR";
            lock1_s="";
            lock2_s=" FOR UPDATE";
            sql_yyyymm_s="REPLACE(CAST(CURRENT_DATE AS CHAR(7)),'-','')";                
            sql_date_time_s="TIMESTAMP";
            sql_null_s="";   
            sql_nchar_s="CHAR";       
            sql_nvarchar_s="VARCHAR";
            sql_varchar_s="VARCHAR";
            admin_s="postgres";                  
            n_s="";                      
            repeat_s="REPEAT";                    
            // With a name N after c_begin1_s, the text reads "CREATE OR REPLACE FUNCTION N__()
            // RETURNS INT ". The end pieces read " SELECT N__(); DROP FUNCTION N__();", which runs
            // the function and then removes it.
            c_begin1_s="CREATE OR REPLACE FUNCTION ";
            c_begin2_s="__() RETURNS INT ";
            c_cursor_s="O_CURSOR CURSOR IS ";                                      
            c_fetch_s=" OPEN O_CURSOR; LOOP "+c_fetch_s;                                        
            c_loop_s="IF NOT FOUND THEN O_END_SW:=1;END IF;";
            c_stop_s="IF O_END_SW<>0 THEN EXIT;END IF;END LOOP; CLOSE O_CURSOR;";   
            c_end0_s=" RETURN 0;";
            c_end1_s=" SELECT ";                                   
            c_end2_s="__(); DROP FUNCTION ";                              
            c_end3_s="__();"; 
            cursor_begin1_s="CREATE OR REPLACE FUNCTION ";      
            cursor_begin2_s="__() RETURNS INT ";     
            cursor_cursor_s=";C_CURSOR CURSOR IS ";            
            cursor_fetch_s=" OPEN C_CURSOR; LOOP "+cursor_fetch_s;                                                                                 
            cursor_loop_s="IF NOT FOUND THEN EXIT;END IF;";
            cursor_stop_s="END LOOP; CLOSE C_CURSOR;";
            cursor_end0_s=" RETURN 0;";      
            cursor_end1_s=" SELECT ";
            cursor_end2_s="__(); DROP FUNCTION ";
            cursor_end3_s="__();";
            // The same $SENTENCE__SENTENCE$ marker opens and closes the function body, so the body
            // text must not contain that marker.
            func_begin_s=" AS $SENTENCE__SENTENCE$ ";                            
            func_end_s=" $SENTENCE__SENTENCE$ LANGUAGE SQL;";
            o_equal_s=":=";
            o_from_s=":=";
            o_default_s=":=";
            o_declare_s="";
            o_trig2_s=" FOR EACH ROW EXECUTE PROCEDURE ";
            o_trig3_s="()";
            object_as_s=" RETURNS INT ";
            object_begin_s=" AS $SENTENCE__SENTENCE$ ";
            object_end_s=" END; $SENTENCE__SENTENCE$ LANGUAGE 'plpgsql';";
            proc_s="SELECT";
            find1_s="POSITION(";
            find2_s=" IN ";
            find3_s=")";
            date1_s="TO_DATE(CAST(";
            date2_s="";
            date3_s="";
            date4_s=" AS CHAR(8)),'YYYYMMDD')";
            day1_s="TO_CHAR(";
            day2_s="+(";
            day3_s="),'YYYYMMDD')";
            // Adds 1 to EXTRACT(DOW ...) and casts the result to INT.
            week1_s="CAST(EXTRACT(DOW FROM ";
            week2_s=")+1 AS INT)";
            o_set_s="";
            log_s="LN";
            log10x1_s="LOG(10,";
            log10x2_s=")";
            rand_s="RANDOM()";
            stdevp_s="STDDEV_POP";
            varp_s="VAR_POP";
            lenb1_s="OCTET_LENGTH";
        }
        else if('L'==z_type)
        {
            // 'L' dialect: the same name prefixes as 'I', passed through cls_z.lower_s.
            m_real1_s=cls_z.lower_s("I_"+member_s+"_R_M");
            m_real2_s=".";
            m_test1_s=cls_z.lower_s("I_"+member_s+"_T_M");
            m_test2_s=".";
            w_real1_s=cls_z.lower_s("I_"+member_s+"_R_W");
            w_real2_s=".";
            w_test1_s=cls_z.lower_s("I_"+member_s+"_T_W");
            w_test2_s=".";
            link_s="...";
            // Concatenation is a function call in this dialect: cl_s+a+c_s+b+cr_s reads
            // "CONCAT(a,b)". Other branches keep cl_s and cr_s empty, so the same layout reads
            // "a||b".
            cl_s="CONCAT(";
            c_s=",";
            cr_s=")";
            end_s=";";
            ec_s=";";
            cursor1_s="CURSOR";
            cursor2_s="IS";
            set1_s="";
            set2_s="=";
            now_date_s="CURRENT_DATE";
            now0_s="NOW()";
            now8_s="LEFT(REPLACE(CURRENT_DATE,'-',''),8)";
            now17_s="LEFT(CONCAT(REPLACE(REPLACE(REPLACE(REPLACE(NOW(),'-',''),':',''),'.',''),' ',''),'000'),17)";
            substr_s="SUBSTRING";
            lock1_s="";
            lock2_s=" FOR UPDATE";
            sql_yyyymm_s="LEFT(REPLACE(CURRENT_DATE,'-',''),6)";
            sql_date_time_s="DATETIME";
            sql_null_s="";   
            sql_nchar_s="CHAR";       
            sql_nvarchar_s="VARCHAR";
            sql_varchar_s="VARCHAR";
            admin_s="I_ROOT";
            n_s="";                      
            repeat_s="REPEAT";  
            utf8_get=3;          
            // A name N after c_begin1_s, c_begin2_s and c_begin3_s reads "DROP PROCEDURE IF EXISTS
            // N__;CREATE PROCEDURE N__()", which drops any earlier copy before creating the
            // procedure.
            c_begin1_s="DROP PROCEDURE IF EXISTS ";
            c_begin2_s="__;";
            c_begin2_s=c_begin2_s+"CREATE PROCEDURE ";
            c_begin3_s="__()";
            // A CONTINUE handler sets O_END_SW, and c_stop_s leaves O_LOOP on that flag.
            c_start_s=";DECLARE CONTINUE HANDLER FOR NOT FOUND SET O_END_SW=1;";
            c_fetch_s=" OPEN O_CURSOR;O_LOOP: LOOP "+c_fetch_s;
            c_loop_s="";
            c_stop_s="IF O_END_SW<>0 THEN LEAVE O_LOOP;END IF;END LOOP; CLOSE O_CURSOR;";
            c_end1_s=";CALL ";
            c_end2_s="__(); DROP PROCEDURE IF EXISTS ";
            c_end3_s="__;";
            cursor_end1_s=";CALL ";
            cursor_end2_s="__(); DROP PROCEDURE IF EXISTS ";
            cursor_end3_s="__;";
            cursor_begin1_s="DROP PROCEDURE IF EXISTS ";
            cursor_begin2_s="__;";
            cursor_begin2_s=cursor_begin2_s+"CREATE PROCEDURE ";
            cursor_begin3_s="__()";
            cursor_begin9_s=" DECLARE C_END INT DEFAULT 0;"+cursor_begin9_s;
            cursor_start_s=";DECLARE CONTINUE HANDLER FOR SQLSTATE '02000' SET C_END=1;";
            cursor_fetch_s=" OPEN C_CURSOR;C_LOOP: LOOP "+cursor_fetch_s;
            cursor_loop_s=";IF C_END=1 THEN LEAVE C_LOOP; END IF;";
            cursor_stop_s=" END LOOP; CLOSE C_CURSOR;";
            cursor_end1_s=";CALL ";
            cursor_end2_s="__(); DROP PROCEDURE IF EXISTS ";
            cursor_end3_s="__;";
            func_begin_s=" RETURN (";                            
            func_end_s=")";
            o_trig2_s=" FOR EACH ROW ";
            find1_s="INSTR(";
            find2_s=",";
            find3_s=")";
            // The four pieces split an 8-character YYYYMMDD value into 4, 2 and 2 characters
            // joined by '-'.
            date1_s="CONCAT(SUBSTRING(";
            date2_s=",1,4),'-',SUBSTRING(";
            date3_s=",5,2),'-',SUBSTRING(";
            date4_s=",7,2))";
            day1_s="LEFT(REPLACE(ADDDATE(";
            day2_s=",";
            day3_s="),'-',''),8)";
            week1_s="DAYOFWEEK(";
            week2_s=")";
            trunc1_s="TRUNCATE";
            div1_s="TRUNCATE(";
            div2_s=",0)";
            stdevs_s="STDDEV_SAMP";
            vars_s="VAR_SAMP";
            len1_s="CHAR_LENGTH";
            // ROLLUP and CUBE turn into trailing clauses: the leading pieces are empty, and the
            // second pieces add " WITH ROLLUP" or " WITH CUBE".
            rollup1_s="";
            rollup2_s=" WITH ROLLUP";
            cube1_s="";
            cube2_s=" WITH CUBE";
        }
        else if('D'==z_type)
        {   
            // 'D' dialect: one-letter names with empty closing halves. Because db_sep_s is ""
            // here, db_s yields "RD" or "TD" as the first part.
            m_real1_s="R";
            m_real2_s="";
            m_test1_s="T";
            m_test2_s="";
            w_real1_s="R";
            w_real2_s="";
            w_test1_s="T";
            w_test2_s="";
            link_s="...";
            c_s="||";
            end_s=";";
            ec_s=";";
            cursor1_s="CURSOR";
            cursor2_s="IS";
            set1_s="";
            set2_s="=";
            from_dual_s="FROM RDB$DATABASE";
            now_date_s="CURRENT_DATE";
            now0_s="CURRENT_TIMESTAMP";
            now8_s="LEFT(REPLACE(CURRENT_DATE,'-',''),8)";
            now17_s="LEFT(REPLACE(REPLACE(REPLACE(REPLACE(CURRENT_TIMESTAMP,'-',''),':',''),'.',''),' ',''),17)";
            substr_s="SUBSTRING";
            lock1_s="";
            lock2_s=" FOR UPDATE";
            sql_yyyymm_s="LEFT(REPLACE(CURRENT_DATE,'-',''),6)";
            sql_date_time_s="TIMESTAMP";
            sql_null_s="";   
            sql_nchar_s="CHAR";       
            sql_nvarchar_s="VARCHAR";
            sql_varchar_s="VARCHAR";
            sql_char_set_s="CHARACTER SET UTF8";
            admin_s="SYSDBA";
            n_s="";                      
            repeat_s="REPEAT"; 
            utf8_get=4;
            from_s=" FROM ";
            for_s=" FOR ";
            c_begin1_s="EXECUTE BLOCK AS ";
            // Extends the shared O_CURSOR declaration with "(", and c_start_s ");" closes it, so
            // this must follow the shared assignment.
            c_cursor_s=c_cursor_s+"(";
            c_start_s=");";
            // A WHILE (0=0) DO BEGIN loop. c_loop_s sets O_END_SW when ROW_COUNT is 0, and
            // c_stop_s leaves the loop and closes the cursor.
            c_fetch_s=" OPEN O_CURSOR; WHILE (0=0) DO "+
                        " BEGIN "+c_fetch_s; 
            c_loop_s="IF (ROW_COUNT=0) THEN O_END_SW=1;";
            c_stop_s="IF (O_END_SW<>0) THEN LEAVE;END CLOSE O_CURSOR;";
            cursor_begin1_s="EXECUTE BLOCK AS ";
            cursor_cursor_s=cursor_cursor_s+"(";
            cursor_start_s=");";
            cursor_fetch_s=" OPEN C_CURSOR; WHILE (0=0) DO "+
                          " BEGIN "+cursor_fetch_s;               
            cursor_loop_s=";IF (ROW_COUNT = 0) THEN LEAVE;";         
            cursor_stop_s=" END CLOSE C_CURSOR;";
            o_data_sql_s=" :D_";
            o_fd_s="F_" ;
            o_fs_s=":F_" ;
            o_wd_s="W_" ;
            o_ws_s=":W_" ;
            o_end_s=" END ";
            o_l_s="(";
            // The IF condition is parenthesised: o_if_s opens "(" and o_then_s starts with ")".
            o_if_s=" IF (";
            o_r_s=")";
            o_then_s=") THEN ";
            o_end_if_s="";
            o_trig1_s=" FOR ";
            o_trig2_s=" AFTER UPDATE OR INSERT OR DELETE AS ";
            object_as_s=" AS ";
            object_begin_s=" ";
            object_end_s=" END ";
            proc_s="EXECUTE PROCEDURE";
            db_sep_s="";
            find1_s="POSITION(";
            find2_s=" IN ";
            find3_s=")";
            date1_s="CAST(SUBSTRING(";
            date2_s=" FROM 1 FOR 4)||'-'||SUBSTRING(";
            date3_s=" FROM 5 FOR 2)||'-'||SUBSTRING(";
            date4_s=" FROM 7 FOR 2) AS DATE)";
            day1_s="REPLACE(DATEADD(DAY,";
            day2_s=",";
            day3_s="),'-','')";
            // 1+MOD(days since a fixed base date, 7), so any date on or after the base yields a
            // value from 1 to 7.
            week1_s="1+MOD(DATEDIFF(DAY,CAST('0001-01-07' AS DATE),";
            week2_s="),7)"; 
            o_set_s="";
            log_s="LN";
            lenb1_s="CHAR_LENGTH(RTRIM(";
            lenb2_s="))";
            stdevp_s="STDEVP";
            vars_s="VAR";
            varp_s="VARP";
        }
        else if('F'==z_type)
        {  
            // 'F' dialect: names without underscores (I<member>R or I<member>T), and db_sep_s is
            // empty.
            m_real1_s="I"+member_s+"R";  
            m_real2_s=".";                    
            m_test1_s="I"+member_s+"T";   
            m_test2_s=".";                     
            w_real1_s="I"+member_s+"R"; 
            w_real2_s=".";                     
            w_test1_s="I"+member_s+"T";
            w_test2_s=".";                     
            link_s="..";                      
            c_s="||";                         
            end_s=";";                        
            ec_s=";";                         
            cursor1_s="CURSOR";             
            cursor2_s="IS";                   
            set1_s="";                        
            set2_s="=";                       
            from_dual_s="FROM RDBII_SYSTEM.RDBII_ASSISTTABLE";   
            now_date_s="CURRENT_DATE";        
            now0_s="CURRENT_TIMESTAMP";      
            now8_s="SUBSTRING(REPLACE(CAST(CURRENT_DATE AS CHAR(10)),'-','') "+                
                      "FROM 1 FOR 8)";              
            now17_s="SUBSTRING(REPLACE(REPLACE(REPLACE(REPLACE"+           
                       "(CAST(CURRENT_TIMESTAMP AS CHAR(24)),'-',''),':',''),'.',''),' ','') "+
                       "FROM 1 FOR 17)";        
            substr_s="SUBSTRING";             
            lock1_s="";                       
            lock2_s=" FOR UPDATE";            
            sql_yyyymm_s="SUBSTRING(REPLACE(CAST(CURRENT_DATE AS CHAR(8)),'-','') "+            
                          "FROM 1 FOR 6)";  
            sql_date_time_s="TIMESTAMP";      
            sql_null_s="NULL";   
            sql_nchar_s="CHAR"; 
            sql_nvarchar_s="VARCHAR";
            sql_varchar_s="VARCHAR";                   
            // The administrator name is whatever environment_s reports for USERNAME.
            admin_s=cls_z.environment_s("USERNAME");                    
            n_s="";                      
            repeat_s="LPAD";   
            user_sep_s="";
            db_sep_s="";                           
            from_s=" FROM ";
            for_s=" FOR ";
        }
        else if('H'==z_type)
        {  
            // 'H' dialect: the same name prefixes as 'F', plus storage clauses and procedure-based
            // cursor loops.
            m_real1_s="I"+member_s+"R";  
            m_real2_s=".";                    
            m_test1_s="I"+member_s+"T";   
            m_test2_s=".";                     
            w_real1_s="I"+member_s+"R"; 
            w_real2_s=".";                     
            w_test1_s="I"+member_s+"T";
            w_test2_s=".";                     
            link_s="..";                      
            c_s="||";                         
            end_s=";";                        
            ec_s=";";                         
            cursor1_s="CURSOR";             
            cursor2_s="IS";                   
            set1_s="";                        
            set2_s="=";                       
            from_dual_s="FROM I*DZZZZ.ZZZZZZ_DUAL_TABLE";   
            now_date_s="CURRENT_DATE";        
            now0_s="CURRENT_TIMESTAMP";      
            now8_s="REPLACE(CAST(CURRENT_DATE AS CHAR(10)),'-','')";              
            now17_s="REPLACE(REPLACE(REPLACE(CAST(CURRENT_TIMESTAMP AS CHAR(20)),'-',''),':',''),' ','')||'000'";     
            substr_s="SUBSTR";             
            lock1_s="";                       
            lock2_s=" FOR UPDATE";            
            sql_yyyymm_s="SUBSTR("+now8_s+",1,6)";  
            sql_date_time_s="TIMESTAMP";      
            sql_null_s="NULL";   
            sql_nchar_s="MCHAR"; 
            sql_nvarchar_s="MVARCHAR";
            sql_varchar_s="VARCHAR";
            admin_s="root";                    
            n_s="";                      
            repeat_s="LPAD";   
            user_sep_s="";
            db_sep_s="";
            // Only this branch sets these IN(...) clauses.
            rd_data_s=" IN(RDDATA10)";
            rd_index_s=" IN(RDINDX10)";
            c_begin1_s="CREATE PROCEDURE ";
            c_begin2_s="__() ";
            // The loop leaves O_LOOP when SQLCODE is 100, and c_end0_s ends O_LOOP and closes the
            // cursor.
            c_fetch_s=" OPEN O_CURSOR;O_LOOP: WHILE 0 = 0 DO "+c_fetch_s;                                                 
            c_loop_s="IF SQLCODE = 100 THEN LEAVE O_LOOP; END IF;";
            c_end0_s=" END O_LOOP;CLOSE O_CURSOR;";
            cursor_begin1_s="CREATE PROCEDURE ";      
            cursor_begin2_s="__() ";     
            // Three assignments on one line: the C_CURSOR fetch loop, its exit when SQLCODE is
            // 100, and cursor_end0_s, which ends C_LOOP and closes the cursor.
            cursor_fetch_s=" OPEN C_CURSOR;C_LOOP: WHILE 0 = 0 DO "+cursor_fetch_s;                                                        cursor_loop_s=";IF SQLCODE = 100 THEN LEAVE C_LOOP; END IF;";                   cursor_end0_s=" END C_LOOP;CLOSE C_CURSOR;";                                    
            func_begin_s="  LANGUAGE SQL BEGIN RETURN ";                                        
            func_end_s=" END ";
            o_in1_s=" IN ";
            o_trig2_s=" REFERENCING NEW ROW AS XNEW OLD ROW AS XOLD FOR EACH ROW ";
            o_new_s=" XNEW.";
            o_old_s=" XOLD.";
        }   
        // Registers 25 function rows through p_v, reading the fragments just set. Functions whose
        // dialect pieces are "" keep only their key. Each call to set_b appends 25 more rows, and
        // nothing here clears the lists.
        p_v("ACOS","","",1,1,cls_z);
        p_v("ASIN","","",1,1,cls_z);
        p_v("ATAN","","",1,1,cls_z);
        // ATAN2 is the one row besides TRUNC with a count of 2; its name comes from atan2x_s
        // ("ATN2" for 'M').
        p_v("ATAN2",atan2x_s,"",2,1,cls_z);
        p_v("AVG","","",1,1,cls_z);
        // CEIL takes ceil_s ("CEILING" by default, "CEIL" for 'O') and is among the six rows with
        // flag 0.
        p_v("CEIL",ceil_s,"",1,0,cls_z);
        p_v("COS","","",1,1,cls_z);
        p_v("COT",cot_s,"",1,1,cls_z);
        // The pieces are "CUBE" and "" by default, and "" and " WITH CUBE" for 'L'.
        p_v("CUBE",cube1_s,cube2_s,1,0,cls_z);
        p_v("DEGREES",degrees1_s,degrees2_s,1,1,cls_z);
        p_v("EXP","","",1,1,cls_z);
        p_v("LEN",len1_s,len2_s,1,0,cls_z);
        p_v("LENB",lenb1_s,lenb2_s,1,0,cls_z);
        p_v("LOG",log_s,"",1,1,cls_z);
        p_v("LOG10",log10x1_s,log10x2_s,1,1,cls_z);
        p_v("RADIANS",radians1_s,radians2_s,1,1,cls_z);
        p_v("ROLLUP",rollup1_s,rollup2_s,1,0,cls_z);
        p_v("SIN","","",1,1,cls_z);
        p_v("SQRT","","",1,1,cls_z);
        p_v("STDEVS",stdevs_s,"",1,1,cls_z);
        p_v("STDEVP",stdevp_s,"",1,1,cls_z);
        p_v("TAN","","",1,1,cls_z);
        // TRUNC uses trunc1_s and trunc2_s with a count of 2, for example "ROUND(" and ",1)" for
        // 'M'.
        p_v("TRUNC",trunc1_s,trunc2_s,2,0,cls_z);
        p_v("VARS",vars_s,"",1,1,cls_z);
        p_v("VARP",varp_s,"",1,1,cls_z);
        
        // The only return point, reached after all 25 rows are registered.
        return 0;
    }
}
