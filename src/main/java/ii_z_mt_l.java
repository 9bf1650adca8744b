import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.im.InputSubset;
import java.util.ArrayList;
import java.util.Random;

/*****************************************************************/
/* クラス定義(共通メイン処理クラス)                              */
/*****************************************************************/
public class ii_z_mt_l {

    /****************************************************************/
    /* 変数定義(共通・メイン関連)                                   */
    /****************************************************************/
    Random random_n = null;
    public ArrayList read_a = new ArrayList();
    public ArrayList read_name_a = new ArrayList();
    public ArrayList write_name_a = new ArrayList();
    public ArrayList write_a = new ArrayList();
    public ii_data_l get_name_data_n = new ii_data_l();
    public ii_program_list_l program_list_n;
    public ii_program_l program_n;
    public ii_db_l db_n = new ii_db_l();
    public ii_sql_l sql_n;
    public ii_url_l url_n;
    public ii_zip_l zip_n;
    public char program_c = 'M';
    public int sw_err = 0;
    public int sw_exit = 0;
    public int sw_use_job = 0;
    public String window_s = "00";
    public String pass_date_s = "";
    public String restore_db_s = "";

    public ii_socket_l socket_n = null;

    public ii_z_l z_n;
    
    /****************************************************************/
    /* 関数定義(共通・Z_N接続)                                      */
    /****************************************************************/
    /*
     * タイトル：Z_N接続関数
     * 機能概要：共通クラスの各レベルのクラスと接続する
     */
    void set_v( ii_z_l z_n ) {
        this.z_n = z_n;
        this.sql_n = new ii_sql_l( this.z_n , this );
        this.url_n = new ii_url_l( this.z_n , this );
        this.zip_n = new ii_zip_l( this.z_n );
        this.socket_n = new ii_socket_l( );
    }

    /****************************************************************/
    /* 関数定義(共通・READ、WRITEファイル関連)                      */
    /****************************************************************/
    /*
     * タイトル：READ、WRITEファイル一括CLOSE関数
     * 機能概要：READ、WRITEファイルをまとめてCLOSEする
     */
    public void read_write_all_close_v( ) {
        for (int i = 0; i < z_n.count( read_a ); i++) {                  // READファイルCLOSE
            ((ii_read_l)z_n.get_n( read_a , i )).read_close_v();
        }
        for (int i = 0; i < z_n.count( write_a ); i++) {                 // WRITEファイルCLOSE
            ((ii_write_l)z_n.get_n( write_a , i )).write_close_v();
        }
        z_n.clear_v( read_a );
        z_n.clear_v( read_name_a );
        z_n.clear_v( write_a );
        z_n.clear_v( write_name_a );
    }

    /****************************************************************/
    /* 変数定義(共通・Window関連)                                   */
    /****************************************************************/
    public int lang_font_geta = 0;
    public int lang_x_geta = 0;
    public int lang_y_geta = 0;
    public boolean sw_font_fix = false;
    public boolean sw_on_listbox_b = false;
    public ii_paint_l mouse_paint_n = null;
    public ixmenu_l sc_n;
    public ixmenu_l form_n;
    public int sw_focus = -2;
    public int font_height;
    public int lang_font_org = 20;
    public int sw_keyboard = 0;
    public int sw_on_keyboard = 0;
    public int form_x_desktop;
    public int form_y_desktop;

    /****************************************************************/
    /* 変数定義(共通・言語ファイル関連)                             */
    /****************************************************************/
    // 共通ワード
    public int txt_xx_1 = 0;
    public int txt_ok_0 = 0;
    public int txt_ok_1 = 0;
    public int txt_ok_2 = 0;
    public int txt_ok_3 = 0;
    public int txt_ng_1 = 0;
    public int txt_xx_none = 0;
    public int txt_ng_none = 0;
    public int txt_ng_same = 0;
    public int txt_ng_xxxx = 0;
    public int txt_ng_find = 0;
    public int txt_ng_data = 0;
    public int txt_person = 0;
    public int txt_person_cnt = 0;
    public int txt_password = 0;
    public int txt_password_cnt = 0;
    public int txt_run = 0;
    public int txt_not_found = 0;
    public int txt_start_0;
    public int txt_start_1;
    public int txt_start_2;
    public int txt_start_3;

    /****************************************************************/
    /* 変数定義(共通・文字列関連)                                   */
    /****************************************************************/
    public int x_window_size = 0;
    public int y_window_size = 0;
    public String text_s = "";
    public String time_s = "";
    // メニュー
    public String menu0_s = "ZZZZ";
    public String menu1_s = "00";
    public String menu2_s = "00";
    public String menu3_s = "00";
    
    /****************************************************************/
    /* 定数定義(共通・色関連)                                       */
    /****************************************************************/
    public final int WHITE = 0;
    public final int LIGHTGRAY = 1;
    public final int BACKCOLOR = 2;
    public final int DARKGRAY = 3;
    public final int BLACK = 4;
    public final int YELLOW = 5;
    public final int RED = 6;
    public final int GREEN = 7;
    public final int BLUE = 8;

    /****************************************************************/
    /* 変数定義(共通・共通プログラム関連)                           */
    /****************************************************************/
    public int db_record_cnt;                                            // DB取得件数
    public int db_attr_cnt = 0;                                          // DBの列数
    public ii_listbox_l listbox_n;

    /****************************************************************/
    /* 関数定義(共通・Window関連)                                   */
    /****************************************************************/
    /*
     * タイトル：処理クラス登録関数
     * 機能概要：画面クラスを登録し、フォントと描画色を初期化する
     */
    public ii_z_mt_l( ixmenu_l sc_n , ixmenu_l form_n , ii_z_l z_n ) {
        set_v( z_n );
        window_write_n = new ii_write_l( z_n );
        form_x_desktop = 80;
        form_y_desktop = 25;
        this.sc_n = sc_n;
        this.form_n = form_n;
        z_n.Font_n = new Font( z_n.font_org_s , Font.PLAIN , lang_font_org );
        z_n.font_s = z_n.font_org_s;
        z_n.Brush_nx = new Color[ 11 ];
        z_n.Brush_nx[ WHITE ] = new Color( 255 , 255 , 255 );
        z_n.Brush_nx[ LIGHTGRAY ] = new Color( 224 , 224 , 224 );
        z_n.Brush_nx[ BACKCOLOR ] = new Color( 210 , 210 , 210 );
        z_n.Brush_nx[ DARKGRAY ] = new Color( 128 , 128 , 128 );
        z_n.Brush_nx[ BLACK ] = new Color( 0 , 0 , 0 );
        z_n.Brush_nx[ YELLOW ] = new Color( 255 , 255 , 128 );
        z_n.Brush_nx[ RED ] = new Color( 255 , 128 , 192 );
        z_n.Brush_nx[ GREEN ] = new Color( 128 , 255 , 128 );
        z_n.Brush_nx[ BLUE ] = new Color( 128 , 192 , 255 );
        z_n.Brush_nx[ 9 ] = new Color( 255 , 191 , 127 );
        z_n.Brush_nx[ 10 ] = new Color( 192 , 128 , 255 );
    }
    /*
     * タイトル：新規ウインドウ位置取得関数
     */
    public Point window_point_n( ) {
        try {
            return form_n.getLocationOnScreen( );
        }
        catch (Exception e) {
            return new Point( 0 , 0 );
        }
    }
    /*
     * タイトル：ウインドウ大きさ設定関数
     * 機能概要：ウインドウの大きさをX,Y数から算出してセットする
     */
    public void window_size_v( int size_x , int size_y ) {
        this.x_window_size = size_x + lang_x_geta;
        this.y_window_size = size_y + 1 + lang_y_geta;
        form_n.setSize( x_window_size , y_window_size );
    }
    /*
     * タイトル：デスクトップサイズ取得関数
     * 機能概要：デスクトップの大きさを取得する
     */
    public int x_desktop_size( ) {
        return (int)GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getWidth();
    }
    public int y_desktop_size( ) {
        return (int)GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getHeight();
    }

    /***********************************************/
    /* 001 テキスト表示                          */
    /***********************************************/
    public boolean text_renderer_b( Graphics g , String text_data_s , int x_page , int y_page , Font Font_n , Color text_color , Color back_color , float text_size_float , float font_size_float , int form_length )
    {
        return text_renderer_b( 0 , g , text_data_s , x_page , y_page , Font_n , text_color , back_color , text_size_float , font_size_float , form_length , z_n.lang_x_width , z_n.lang_y_high );
    }
    public boolean text_renderer_b( int mode , Graphics g , String text_data_s , int x_page , int y_page , Font Font_n , Color text_color , Color back_color , float text_size_float , float font_size_float , int form_length , int text_size , int font_size )
    {
        float text_x_f;                                                  // X位置
        float text_y_f;                                                  // Y位置
        boolean text_b = true;
        text_x_f = (x_page - 1) * text_size + text_size_float;
        text_y_f = (y_page - 1) * font_size + font_size_float;
        float back_x_f;
        float back_width_f;
        int text_length;
        text_length = z_n.form_length( text_data_s );
        if (0 == form_length) {
            back_x_f = (text_size * (x_page - 1)) + text_size / 2 - 2 + text_size_float;
            back_width_f = text_size * (0 == text_length ? 1 : text_length);
        }
        else {
            back_x_f = (text_size * (x_page - 1)) + 1 - 2 + text_size_float;
            back_width_f = text_size * (form_length + 1) - 1;
        }
        fill_rect_geta_v( g , back_color , back_x_f , text_y_f , back_width_f , font_size - 1 );
        if (z_n.equal_b( text_data_s , "" )) {
            return true;
        }
        String text_line_s;                                              // 行文字列
        int text_line_int;                                               // 表示用文字数
        int text_length_int;                                             // 表示幅
        int text_x_space;
        for (int i = 1; i <= z_n.length( text_data_s ); i += text_line_int) {
            text_line_int = z_n.draw_string_len( text_data_s , (i - 1) );
            text_line_s = z_n.substring_s( text_data_s , (i - 1) , text_line_int );
            text_length_int = z_n.form_length( text_line_s );
            // 1桁幅の文字は桁の中央に寄せる
            if (1 < text_length_int || z_n.equal_b( text_line_s , " " )) {
                text_x_space = 0;
            }
            else {
                text_x_space = (text_size - font_width( text_line_s )) / 2;
                if ( 0 > text_x_space ) {
                    text_x_space = 0;
                }
            }
            if (0 == mode) {
                text_b = text_renderer2_b( g , text_line_s , text_x_f + text_x_space , text_y_f + 1 , Font_n , text_color );
            }
            else {
                draw_string_geta_v( g , text_line_s , Font_n , Color.BLACK , text_x_f + text_x_space , text_y_f + 1 );
            }
            text_x_f = text_x_f + text_size * text_length_int;
        }
        return text_b;
    }
    public boolean text_renderer2_b( Graphics g , String text_data_s , float text_x_f , float text_y_f , Font Font_n , Color fore_color )
    {
        try {
            draw_string_geta_v( g , text_data_s , Font_n , fore_color , (int) text_x_f , (int) (text_y_f + lang_font_geta) );
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
    public int x_geta_java( ) {
        return form_n.getInsets( ).left;
    }
    public int y_geta_java( ) {
        return form_n.getInsets( ).top;
    }
    public void fill_rect_geta_v( Graphics g , Color back_color , float text_x_f , float text_y_f , float text_size_float , float font_size_float )
    {
        text_x_f = text_x_f + x_geta_java( );
        text_y_f = text_y_f + y_geta_java( );
        z_n.fill_rect_v( g , back_color , text_x_f , text_y_f , text_size_float , font_size_float );
    }
    public int sw_printer = 0;
    public int y_geta_printer = 0;
    public float get_y_geta_f( ) {
        if (0 != sw_printer) {
            return y_geta_printer;
        }
        return z_n.lang_y_high - 4;
    }
    public void draw_string_geta_v( Graphics g , String text_data_s , Font Font_n , Color fore_color , float text_x_f , float text_y_f )
    {
        try {
            g.setFont( Font_n );
            g.setColor( fore_color );
            g.drawString( text_data_s , (int) (text_x_f + x_geta_java( ) + 2) , (int) (text_y_f + y_geta_java( ) + get_y_geta_f( )) );
        }
        catch (Exception e) {
        }
    }
    public int font_width( String char_s ) {
        return z_n.x_font_size( char_s + char_s ) - z_n.x_font_size( char_s );
    }

    /***********************************************/
    /* 001 言語ファイルチェック                  */
    /***********************************************/
    public boolean lang_b( ) {
        String error_tail_s;
        String error_head_s;
        String lang_file_s;
        ii_read_l read_n;
        read_n = new ii_read_l( z_n );
        int read_int;
        int pointer_int;
        String string_s;
        error_head_s = "Tool lang file not found(";
        error_tail_s = "=) ";
        lang_file_s = z_n.get_bin_path_s( ) + z_n.iv_s + "LANG" + z_n.lang_s + z_n.os_c + ".TXT";
        if (read_n.open_b( lang_file_s , "" ) == false) {
            return false;
        }
        while ((read_int = read_n.read( )) == 0) {
            if ((pointer_int = z_n.index( read_n.read_data_s , '=' )) != -1) {
                z_n.add_v( z_n.lang_name_a , z_n.substring_s( read_n.read_data_s , 0 , pointer_int ) );
                z_n.add_v( z_n.lang_a , z_n.substring_s( read_n.read_data_s , pointer_int + 1 ) );
            }
        }
        read_n.read_close_v( );
        if (1 != read_int) {
            return false;
        }
        if ((pointer_int = z_n.index( z_n.lang_name_a , "FONT" , 0 )) != -1) {
            String[] font_sx = z_n.split_sx( (String)z_n.get_n( z_n.lang_a , pointer_int ) , ',' );
            // フォント名
            if (0 < z_n.count( font_sx )) {
                if (z_n.equal_b( (string_s = z_n.trim_s( font_sx[ 0 ] )) , "" ) == false) {
                    z_n.font_org_s = string_s;
                }
            }
            // フォントサイズ
            if (3 < z_n.count( font_sx )) {
                if (z_n.equal_b( (string_s = z_n.trim_s( font_sx[ 3 ] )) , "" ) == false) {
                    lang_font_org = z_n.to_int( string_s );
                }
            }
            if (4 < z_n.count( font_sx )) {
                if (z_n.equal_b( (string_s = z_n.trim_s( font_sx[ 4 ] )) , "" ) == false) {
                    lang_font_geta = z_n.to_int( string_s );
                }
            }
            if (7 < z_n.count( font_sx )) {
                if (z_n.equal_b( (string_s = z_n.trim_s( font_sx[ 7 ] )) , "" ) == false) {
                    lang_x_geta = z_n.to_int( string_s );
                }
            }
            if (8 < z_n.count( font_sx )) {
                if (z_n.equal_b( (string_s = z_n.trim_s( font_sx[ 8 ] )) , "" ) == false) {
                    lang_y_geta = z_n.to_int( string_s );
                }
            }
            if (9 < z_n.count( font_sx )) {
                if (z_n.equal_b( (string_s = z_n.trim_s( font_sx[ 9 ] )) , "" ) == false) {
                    z_n.lang_x_width = z_n.to_int( string_s );
                }
            }
            if (10 < z_n.count( font_sx )) {
                if (z_n.equal_b( (string_s = z_n.trim_s( font_sx[ 10 ] )) , "" ) == false) {
                    z_n.lang_y_high = z_n.to_int( string_s );
                }
            }
            if (11 < z_n.count( font_sx )) {
                if (z_n.equal_b( (string_s = z_n.trim_s( font_sx[ 11 ] )) , "" ) == false) {
                    if (0 == z_n.form_percent) {
                        z_n.form_percent = z_n.to_int( string_s );
                    }
                }
            }
        }
        z_n.add_v( z_n.security_a , new ii_data_l( "SYSTEM_PERSON" , "" , "S" , 2 , 0 , 8 , 8 , 1 , z_n ) );
        z_n.add_v( z_n.security_a , new ii_data_l( "SYSTEM_PASSWORD" , "" , "S" , 2 , 0 , 16 , 16 , 1 , z_n ) );
        ((ii_data_l)z_n.get_n( z_n.security_a , 1 )).type2_c = '*';
        if (-1 == (txt_start_0 = z_n.index( z_n.lang_name_a , "START_0" , 0 ))) {
            z_n.err_s = error_head_s + "START_0" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_start_1 = z_n.index( z_n.lang_name_a , "START_1" , 0 ))) {
            z_n.err_s = error_head_s + "START_1" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_start_2 = z_n.index( z_n.lang_name_a , "START_2" , 0 ))) {
            z_n.err_s = error_head_s + "START_2" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_start_3 = z_n.index( z_n.lang_name_a , "START_3" , 0 ))) {
            z_n.err_s = error_head_s + "START_3" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_xx_1 = z_n.index( z_n.lang_name_a , "XX_1" , 0 ))) {
            z_n.err_s = error_head_s + "XX_1" + error_tail_s + lang_file_s;
            return false;
        }
        // OKの場合
        if (-1 == (txt_ok_0 = z_n.index( z_n.lang_name_a , "OK_0" , 0 ))) {
            z_n.err_s = error_head_s + "OK_0" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_ok_1 = z_n.index( z_n.lang_name_a , "OK_1" , 0 ))) {
            z_n.err_s = error_head_s + "OK_1" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_ok_2 = z_n.index( z_n.lang_name_a , "OK_2" , 0 ))) {
            z_n.err_s = error_head_s + "OK_2" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_ok_3 = z_n.index( z_n.lang_name_a , "OK_3" , 0 ))) {
            z_n.err_s = error_head_s + "OK_3" + error_tail_s + lang_file_s;
            return false;
        }
        // NGの場合
        if (-1 == (txt_ng_1 = z_n.index( z_n.lang_name_a , "NG_1" , 0 ))) {
            z_n.err_s = error_head_s + "NG_1" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_xx_none = z_n.index( z_n.lang_name_a , "XX_NONE" , 0 ))) {
            z_n.err_s = error_head_s + "XX_NONE" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_ng_none = z_n.index( z_n.lang_name_a , "NG_NONE" , 0 ))) {
            z_n.err_s = error_head_s + "NG_NONE" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_ng_same = z_n.index( z_n.lang_name_a , "NG_SAME" , 0 ))) {
            z_n.err_s = error_head_s + "NG_SAME" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_ng_xxxx = z_n.index( z_n.lang_name_a , "NG_XXXX" , 0 ))) {
            z_n.err_s = error_head_s + "NG_XXXX" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_ng_find = z_n.index( z_n.lang_name_a , "NG_FIND" , 0 ))) {
            z_n.err_s = error_head_s + "NG_FIND" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_ng_data = z_n.index( z_n.lang_name_a , "NG_DATA" , 0 ))) {
            z_n.err_s = error_head_s + "NG_DATA" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_run = z_n.index( z_n.lang_name_a , "RUN" , 0 ))) {
            z_n.err_s = error_head_s + "RUN" + error_tail_s + lang_file_s;
            return false;
        }
        if (-1 == (txt_person = z_n.index( z_n.lang_name_a , "PERSON" , 0 ))) {
            z_n.err_s = error_head_s + "PERSON" + error_tail_s + lang_file_s;
            return false;
        }
        txt_person_cnt = 0 <= txt_person ? z_n.form_length( (String)z_n.get_n( z_n.lang_a , txt_person ) ) : 0;
        ((ii_data_l)z_n.get_n( z_n.security_a , 0 )).column = txt_person_cnt + 5;
        if (-1 == (txt_password = z_n.index( z_n.lang_name_a , "PASSWORD" , 0 ))) {
            z_n.err_s = error_head_s + "PASSWORD" + error_tail_s + lang_file_s;
            return false;
        }
        txt_password_cnt = 0 <= txt_password ? z_n.form_length( (String)z_n.get_n( z_n.lang_a , txt_password ) ) : 0;
        ((ii_data_l)z_n.get_n( z_n.security_a , 1 )).column = txt_person_cnt + txt_password_cnt + 15;
        if (-1 == (txt_not_found = z_n.index( z_n.lang_name_a , "NOT_FOUND" , 0 ))) {
            z_n.err_s = error_head_s + "NOT_FOUND" + error_tail_s + lang_file_s;
            return false;
        }
        return true;
    }

    /****************************************************************/
    /* 関数定義(共通・共通プログラム関連)                           */
    /****************************************************************/
    /*
     * タイトル：TITLE BAR設定関数
     * 機能概要：アプリケーションのTITLE BARの設定を行う
     */
    public void title_bar_v( ) {
        String exe_version_s;
        exe_version_s = "I27JAVA" + z_n.dir_s + "ixmenu_l";
        text_s = window_s + " " + z_n.to_string_s( z_n.count( program_list_n.a ) ) + "/" + z_n.job_s + "/" + z_n.system_s + "/" + z_n.server_name_s + (z_n.equal_b( z_n.instance_s , "" ) == false && 'D' != z_n.db_c ? "\\" + z_n.instance_s : "") + "/" + z_n.lang_s + " " + (z_n.equal_b( z_n.job_name_s , "" ) ? "" : "(" + z_n.job_name_s + ")") + (z_n.equal_b( z_n.title_s , "" ) ? "" : "[" + z_n.title_s + "]") + " I " + z_n.version_s + " " + exe_version_s;
        try {
            form_n.setTitle( text_s );
        }
        catch (Exception e) {
        }
    }
    /*
     * タイトル：WINDOW開始(書き込み)関数
     * 機能概要：WINDOWを開始する
     */
    String window_file_s = "";
    ii_write_l window_write_n;
    public boolean window_begin_b( ) {
        String file_s;
        String window_no_s;
        int counter;
        ii_zz_l dummy_n = new ii_zz_l( );
        // 00～99のウインドウ番号から使用できるものを探す
        for (counter = 0; 100 > counter; counter++) {
            window_no_s = z_n.to_string_s( counter , 2 );
            file_s = z_n.get_tmp_path_s( z_n.dir_s ) + "$WINDOW" + window_no_s + "$.$$$";
            if (1 >= z_n.read( file_s , "" , dummy_n )) {                // GOTO NEXT
                continue;
            }
            if (window_write_n.open_b( file_s , "" , "" ) == false) {    // GOTO NEXT
                continue;
            }
            window_s = window_no_s;
            window_file_s = file_s;
            return true;
        }
        z_n.err_s = "over (99) window";
        sw_err = 9;
        return false;
    }
    public void window_end_v( ) {
        socket_n.receive_cancel( );
        if (z_n.equal_b( window_file_s , "" ) == false) {
            window_write_n.write_close_v( );
            z_n.delete_file_b( window_write_n.write_file_s , "" );
        }
    }
    /*
     * タイトル：ファイル書き込み関数
     */
    public boolean write_b( String file_s , String encode_s , String write_mode_s , String data_s ) {
        ii_write_l n = new ii_write_l( z_n );
        if (n.open_b( file_s , encode_s , write_mode_s ) == false) {
            return false;
        }
        boolean return_b = n.write_b( data_s );
        n.write_close_v( );
        return return_b;
    }
    /*
     * タイトル：文字列描画関数
     */
    public void draw_string_v( Graphics g , float font_size , String data_s , Font Font_n , Color fore_color , float left , float top ) {
        int i;
        String data2_s;
        float left_sub;
        data2_s = "";
        left_sub = left;
        if (0 == font_size) {
            font_size = lang_font_org;
        }
        for (i = 0; z_n.length( data_s ) > i; i += 1) {
            data2_s = data2_s + z_n.get_c( data_s , i );
            // サロゲートペアは2文字まとめて描画する
            if (z_n.is_surrogate_b( z_n.get_c( data_s , i ) ) && z_n.length( data_s ) > (i + 1)) {
                data2_s += z_n.get_c( data_s , ++i );
            }
            try {
                g.setFont( Font_n );
                g.setColor( fore_color );
                g.drawString( data2_s , (int)(0 == z_n.kind_code( z_n.get_c( data2_s , 0 ) ) ? left_sub : left) , (int)top );
            }
            catch (Exception e) {
            }
            left_sub = left;
            left += z_n.form_length( z_n.get_c( data2_s , 0 ) ) * font_size;
            data2_s = "";
        }
    }
    /*
     * タイトル：IME_ON関数
     */
    public void on_ime_v( ) {
        form_n.getInputContext( ).setCharacterSubsets( new Character.Subset[]{InputSubset.KANJI} );
    }
    /*
     * タイトル：IME_OFF関数
     */
    public void off_ime_v( ) {
        form_n.getInputContext( ).setCharacterSubsets( null );
    }

    public ii_cgi_l cgi_n = null;
    public String jobg_begin_time_s = "";
    public String jobg_begin_job_s = "";
    public String jobg_begin_menu_s = "";
    public String status_s = "";
    public String begin_time_s = "";
    public String end_time_s = "";
    public String message_s = "";
    public String jobg_job_s = "";
    String old_jobg_begin_time_s = "";
    String old_jobg_begin_job_s = "";
    String old_jobg_begin_menu_s = "";
    String old_end_time_s = "";
    String old_end_job_s = "";
    String old_end_menu_s = "";
    String old_message_s = "*";
    String now_time = "";
    int countup = 0;

    public ii_z_mt_l(ii_z_l z_n) {
        this.set_v( z_n );
    }

    public int insert_time_log( String begin_time_s , String job_s , String mark_s , String message_s ) {
        now_time = z_n.date_time_s( z_n.date_time_now_s( ) , 0 );
        if (z_n.equal_b( z_n.test_s , "TEST" ) || 0 != z_n.sw_cgi) {
            return 0;
        }
        return sql_n.sql_dbo_zzzz( "INSERT INTO " + sql_n.m_real_dbo_zzzzzz_s( ) + "_I_TIME_LOG_TABLE" + "(" + z_insert_name_s( ) + ",SYSTEM_NOW_TIME,SYSTEM_HH,SYSTEM_MIN,SYSTEM_MENU0,SYSTEM_COUNT,SYSTEM_BEGIN_TIME,SYSTEM_START_TIME,SYSTEM_JOB,SYSTEM_MARK,SYSTEM_LOG" + ")" + "VALUES(" + z_insert_value_s( ) + "," + "'" + now_time + "'" + "," + "'" + z_n.hh_s + "'" + "," + sql_char_s( z_n.mm_s ) + "," + "'" + sql_string_s( z_n.substring_s( job_s , 0 , 4 ) ) + "'" + "," + (++countup) + "," + sql_char_s( jobg_begin_time_s ) + "," + sql_char_s( begin_time_s ) + "," + "'" + sql_string_s( job_s ) + "'" + "," + sql_char_s( mark_s ) + "," + sql_nchar_s( message_s ) + ")" );
    }

    public int update_time( String status_s , String message_s ) {
        if (0 != z_n.sw_cgi) {
            if (z_n.equal_b( status_s , "ERROR" )) {
                cgi_n.abort_v( message_s );
            }
            return 0;
        }
        String where_s;
        where_s = "UPDATE " + sql_n.m_real_dbo_zzzzzz_s( ) + "_I_TIME_TABLE" + " SET " + "SYSTEM_" + z_n.test_s + "_STATUS" + "=" + sql_char_s( status_s );
        // 前回から変わった項目だけ更新する
        if (z_n.equal_b( old_jobg_begin_time_s , jobg_begin_time_s ) == false) {
            old_jobg_begin_time_s = jobg_begin_time_s;
            where_s += "," + "SYSTEM_" + z_n.test_s + "_BEGIN_TIME" + "=" + sql_char_s( jobg_begin_time_s );
        }
        if (z_n.equal_b( old_jobg_begin_job_s , jobg_begin_job_s ) == false) {
            old_jobg_begin_job_s = jobg_begin_job_s;
            where_s += "," + "SYSTEM_" + z_n.test_s + "_BEGIN_JOB" + "=" + sql_char_s( jobg_begin_job_s );
        }
        if (z_n.equal_b( old_jobg_begin_menu_s , jobg_begin_menu_s ) == false) {
            old_jobg_begin_menu_s = jobg_begin_menu_s;
            where_s += "," + "SYSTEM_" + z_n.test_s + "_BEGIN_MENU" + "=" + sql_nchar_s( jobg_begin_menu_s );
        }
        if (z_n.equal_b( old_end_time_s , end_time_s ) == false) {
            old_end_time_s = end_time_s;
            where_s += "," + "SYSTEM_" + z_n.test_s + "_END_TIME" + "=" + sql_char_s( end_time_s );
        }
        if (z_n.equal_b( old_end_job_s , z_n.job_s ) == false) {
            old_end_job_s = z_n.job_s;
            where_s += "," + "SYSTEM_" + z_n.test_s + "_END_JOB" + "=" + sql_char_s( z_n.job_s );
        }
        if (z_n.equal_b( old_end_menu_s , z_n.job_name_s ) == false) {
            old_end_menu_s = z_n.job_name_s;
            where_s += "," + "SYSTEM_" + z_n.test_s + "_END_MENU" + "=" + sql_nchar_s( z_n.job_name_s );
        }
        if (z_n.equal_b( old_message_s , message_s ) == false) {
            old_message_s = message_s;
            where_s += "," + "SYSTEM_" + z_n.test_s + "_MESSAGE" + "=" + sql_nchar_s( message_s );
        }
        where_s += " WHERE SYSTEM_HH=" + sql_char_s( z_n.hh_s ) + " AND SYSTEM_MIN=" + sql_char_s( z_n.mm_s );
        return sql_n.sql_dbo_zzzz( where_s );
    }

    public void time_send_v( String begin_time_s , String job_s , String mark_s , String status_s ) {
        insert_time_log( begin_time_s , job_s , mark_s , status_s );
        if (0 != z_n.sw_cgi) {
            return;
        }
        socket_n.send( "99" , "" , status_s , z_n );
        z_n.sleep_v( 3000 );
        return;
    }

    public String get_tmp_file_s( String file_s ) {
        if (('F' != program_c) && (-1 == z_n.index_any( file_s , new char[]{ ':' , '\\' , '/' } ))) {
            return z_n.get_tmp_path_s( z_n.dir_s ) + file_s;
        }
        else {
            return file_s;
        }
    }
    public boolean menu_check_b( String program_id_s ) {
        if (z_n.equal_b( z_n.menu_permission_s , "ZZZZ" ) == false) {
            if (z_n.equal_b( z_n.main_program_s , "MENU" ) == false) {
                z_n.err_s = "(" + program_id_s + ") _MENU_PERMISSION!='ZZZZ'";
                return false;
            }
            if (z_n.equal_b( z_n.menu_security_s , "A" ) == false) {
                z_n.err_s = "(" + program_id_s + ") _MENU_SECURITY!='A'";
                return false;
            }
        }
        return true;
    }
    public boolean check_part_b( String part_s , String program_id_s ) {
        if (z_n.equal_b( z_n.menu_permission_s , "ZZZZ" ) == false) {
            z_n.err_s = "(" + program_id_s + ") _MENU_PERMISSION!='ZZZZ'";
            return false;
        }
        if (2 != z_n.length( part_s )) {
            z_n.err_s = "(" + program_id_s + ") @LENGTH!=2" + " (" + part_s + ")";
            return false;
        }
        if (z_n.equal_b( z_n.main_program_s , "MENU" ) && z_n.equal_b( z_n.menu_security_s , "X" )) {
            z_n.err_s = "(" + program_id_s + ") _MENU_SECURITY='X'";
            return false;                                                // MENU セキュリティ
        }
        return true;
    }
    public boolean check_permission_b( String permission_s , String program_id_s ) {
        if (z_n.equal_b( z_n.menu_permission_s , "ZZZZ" ) == false) {
            z_n.err_s = "(" + program_id_s + ") _MENU_PERMISSION!='ZZZZ'";
            return false;
        }
        if (4 != z_n.length( permission_s )) {
            z_n.err_s = "(" + program_id_s + ") @LENGTH!=4" + " (" + permission_s + ")";
            return false;
        }
        if (z_n.equal_b( z_n.main_program_s , "MENU" )) {
            if (z_n.equal_b( z_n.menu_security_s , "X" )) {
                z_n.err_s = "(" + program_id_s + ") _MENU_SECURITY='X'";
                return false;                                            // MENU セキュリティ
            }
            if ((z_n.equal_b( permission_s , "ZZZZ" ) == false) && (z_n.equal_b( z_n.person_permission_s , "ZZZZ" , permission_s ) == false)) {
                z_n.err_s = "(" + program_id_s + ") _PERSON_PERMISSION!='" + permission_s + "'";
                return false;                                            // 権限
            }
        }
        return true;
    }
    public boolean read_program_b( ) {
        z_n.clear_v( z_n.program_name_a );
        z_n.clear_v( z_n.program_a );
        z_n.program_a_max = 0;
        z_n.clear_v( z_n.copy_etc_name_a );
        z_n.clear_v( z_n.copy_etc_start_a );
        z_n.clear_v( z_n.copy_etc_end_a );
        if (z_n.equal_b( z_n.main_program_s , "MENU" ) && 'M' == program_c) {
            z_n.inp_out_s = "OUT";
            if (sc_n.program_b( z_n.get_bin_path_s( ) + z_n.iv_s + "_MENU.TXT" ) == false) {
                return false;
            }
        }
        else {
            if (job_program_b( ) == false) {
                return false;
            }
            if (0 != sql_n.sql_dbo_zzzz( z_n.program_a , z_n.sql_program_s )) {
                return false;
            }
        }
        if (0 == z_n.count( z_n.program_a )) {
            z_n.err_s = "program is null";
            return false;
        }
        z_n.program_a_max = z_n.count( z_n.program_a );
        return true;
    }

    public String alias_s( String alias_s ) {
        int start_int = 0;
        int end_int = 0;
        if (z_n.starts_with_b( alias_s , "&" )) {
            start_int += 1;
        }
        if (z_n.ends_with_b( alias_s , "." )) {
            end_int += 1;
        }
        return z_n.substring_s( alias_s , start_int , z_n.length( alias_s ) - start_int - end_int );
    }
    public String set_alias_s( String column_name_s ) {
        String[] table_x = z_n.split_sx( column_name_s , '.' );
        String alias_s = "";
        if (1 < z_n.count( table_x )) {
            alias_s = (2 == z_n.count( table_x ) && z_n.starts_with_b( z_n.trim_s( table_x[ 0 ] ) , "S" )) ? z_n.substring_s( z_n.trim_s( table_x[ 0 ] ) , 1 ) : z_n.trim_s( table_x[ z_n.count( table_x ) - 2 ] );
        }
        if (z_n.equal_b( alias_s , "" )) {
            alias_s = program_n.table_alias_s;
        }
        return alias_s;
    }
    public String set_alias_column_name_s( String column_name_s ) {
        String alias_column_name_s;
        alias_column_name_s = set_alias_s( column_name_s );
        alias_column_name_s += z_n.equal_b( alias_column_name_s , "" ) ? "" : ".";
        alias_column_name_s += z_n.dot_string_s( column_name_s );        // TABLE.COLUMN
        return alias_column_name_s;
    }
    public String set_column_names_s( String column_names_s ) {
        return set_column_names_s( column_names_s , 0 );
    }
    public String set_column_names_s( String column_names_s , int ofs_int ) {
        column_names_s = z_n.trim_s( column_names_s );
        if (z_n.equal_b( column_names_s , "" )) {
            return "";
        }
        String[] column_name_x = z_n.split_sx( column_names_s , ',' );
        String set_column_name_s = "";
        String spare_s = "";
        for (int i = ofs_int; i < z_n.count( column_name_x ); i++) {
            set_column_name_s += spare_s + z_n.dot_string_s( column_name_x[ i ] );
            spare_s = ",";
        }
        return set_column_name_s;
    }
    public String password_s( String program_db_s ) {
        String password_s = z_n.equal_b( program_db_s , "REAL" ) ? z_n.password_real_s :
        z_n.equal_b( program_db_s , "TEST" ) ? z_n.password_test_s : z_n.password_link_s;
        return ii_password_l.pwddb_s( password_s , "_PASSWORD_" + program_db_s , z_n , "OUT" );
    }
    public String alias_s( ii_zz_l alias_s , ii_zz_l upper_s , ii_zz_l lower_s , ii_zz_l left_right_s , ii_data_l n ) {
        int pointer_int;
        alias_s.i = 0;
        left_right_s.i = 0;
        lower_s.i = 0;
        upper_s.i = 0;
        // 先頭の記号 @ * & # を数え、その後ろをエイリアスとする
        for (pointer_int = 0; z_n.length( n.alias_s ) > pointer_int; pointer_int++) {
            if ('@' == z_n.get_c( n.alias_s , pointer_int )) {
                upper_s.i += 1;
                continue;
            }
            else if ('*' == z_n.get_c( n.alias_s , pointer_int )) {
                lower_s.i += 1;
                continue;
            }
            else if ('&' == z_n.get_c( n.alias_s , pointer_int )) {
                left_right_s.i += 1;
                continue;
            }
            else if ('#' == z_n.get_c( n.alias_s , pointer_int )) {
                alias_s.i += 1;
                continue;
            }
            else {
                break;
            }
        }
        String alias_s_s = z_n.substring_s( n.alias_s , pointer_int , z_n.length( n.alias_s ) - pointer_int - (z_n.ends_with_b( n.alias_s , "." ) ? 1 : 0) );
        // ALIAS
        if (z_n.equal_b( alias_s_s , "" )) {
            alias_s_s = set_alias_s( n.name_s );
        }
        return alias_s_s;
    }
    public String set_where_s( ii_data_l n ) {
        String left_right_s;
        String operator_s;
        String where_s;
        String data_s;
        left_right_s = "";
        data_s = n.data_s;
        if (z_n.equal_b( z_n.get_c( n.type1_s , 0 ) , '+' , '-' , 'F' ))
        {
            operator_s = ">=";
            if (z_n.equal_b( data_s , "" )) {
                data_s = "0";
            }
        }
        else if ('E' == z_n.get_c( n.type1_s , 0 )) {
            if (z_n.length( data_s ) < 8) {
                data_s = "17530101";
            }
            if ('I' == z_n.db_c) {
                data_s = z_n.substring_s( data_s , 0 , 4 ) + "-" + z_n.substring_s( data_s , 4 , 2 ) + "-" + z_n.substring_s( data_s , 6 , 2 ) + " 00:00:00";
            }
            operator_s = ">=";
        }
        else {
            operator_s = " LIKE ";
            left_right_s = "L";
        }
        if (('O' == n.mark2_c) || ('K' == n.mark1_c)) {
            operator_s = "=";
            left_right_s = "";
        }
        if (z_n.equal_b( n.mark3_s , "" ) == false) {
            operator_s = n.mark3_s;
            left_right_s = "";
        }
        if (z_n.equal_b( n.mark3_s , "L" , "I" , "E" )) {
            operator_s = " LIKE ";
            left_right_s = n.mark3_s;
        }
        String save_s = n.data_s;
        n.data_s = data_s;                                               // 上で決めた値を sql_data_s に渡す
        where_s = (z_n.equal_b( n.select_s , "" ) ? (z_n.equal_b( n.mark3_s , "E" ) ? "RTRIM(" : "") + set_alias_column_name_s( n.name_s ) + (z_n.equal_b( n.mark3_s , "E" ) ? ")" : "") : edit_s( n.select_s )) + operator_s + sql_data_s( n , left_right_s );
        n.data_s = save_s;
        return where_s;
    }
    public String check_and_s( String pgm_s , String vari_s , String check_b1_s , String check_b2_s , String check_b3_s ) {
        String check_b_s;
        if (z_n.starts_with_b( pgm_s , "SECTION2" ) || z_n.starts_with_b( pgm_s , "SELECT2" ) || z_n.starts_with_b( pgm_s , "LISTBOX2" )) {
            vari_s = "";
        }
        check_b_s = z_n.trim_s( vari_s + check_b1_s + check_b2_s + check_b3_s );
        if (z_n.equal_b( check_b_s , "" )) {
            return "";
        }
        return (z_n.equal_b( check_b_s , "?_AND_SPACE?" ) ? check_b_s : " AND(" + check_b_s + ")") + z_n.new_line_s( );
    }
    public void common_counter_v( ) {
        z_n.add_v( z_n.common_a , new ii_data_l( "_COUNTER" , z_n ) );
        ((ii_data_l)z_n.get_n( z_n.common_a , 0 )).length0 = 3;
        ((ii_data_l)z_n.get_n( z_n.common_a , 0 )).length1 = 3;
        ((ii_data_l)z_n.get_n( z_n.common_a , 0 )).type1_s = "+";
    }
    public ii_data_l common_set_data_n( String name_s , String data_s ) {
        int i = 0;
        for (i = 0; z_n.count( z_n.common_a ) > i; i++) {
            if (z_n.equal_b( name_s , ((ii_data_l)z_n.get_n( z_n.common_a , i )).name_s )) {
                ((ii_data_l)z_n.get_n( z_n.common_a , i )).data_s = data_s;
                break;
            }
        }
        if (z_n.count( z_n.common_a ) <= i) {
            z_n.add_v( z_n.common_a , new ii_data_l( name_s , data_s , "" , z_n ) );
            i = z_n.count( z_n.common_a ) - 1;
        }
        return (ii_data_l)z_n.get_n( z_n.common_a , i );
    }
    public boolean name_value_b( ii_zz_l name_s , ii_zz_l value_s , String exe_param_s ) {
        int value_pointer_int;
        if (-1 == (value_pointer_int = z_n.index( exe_param_s , '=' ))) {
            name_s.s = "#" + z_n.upper_s( z_n.trim_s( exe_param_s ) );
            value_s.s = "";
            return false;
        }
        name_s.s = "#" + z_n.upper_s( z_n.trim_s( z_n.substring_s( exe_param_s , 0 , value_pointer_int ) ) );
        value_s.s = z_n.trim_s( z_n.substring_s( exe_param_s , value_pointer_int + 1 ) );
        return true;
    }
    public String edit_s( String edit_data_s ) {
        ii_zz_l output_data_s = new ii_zz_l( );
        edit_b( output_data_s , edit_data_s );
        return output_data_s.s;
    }
    // ?名前? をデータの値に置き換える
    public boolean edit_b( ii_zz_l output_data_s , String edit_data_s ) {
        boolean return_b;
        int left_int;
        int pointer_int;
        int quote_int;
        String err_s;
        String data_s;
        String data_name_s;
        quote_int = 0;
        pointer_int = 0;
        data_name_s = "";
        err_s = "";
        data_s = "";
        output_data_s.s = "";
        ii_zz_l data_n;
        ii_zz_l type_n;
        data_n = new ii_zz_l( );
        type_n = new ii_zz_l( );
        return_b = true;
        for (left_int = 0; z_n.length( edit_data_s ) > left_int; left_int++) {
            if ('\'' == z_n.get_c( edit_data_s , left_int )) {
                // 引用符の内側かどうかを切り替える
                if (0 == quote_int) {
                    quote_int = 1;
                }
                else {
                    quote_int = 0;
                }
                continue;
            }
            else if ('?' == z_n.get_c( edit_data_s , left_int )) {
                data_s += z_n.substring_s( edit_data_s , pointer_int , left_int - pointer_int );
                pointer_int = left_int;
                if (-1 == (left_int = z_n.index( edit_data_s , '?' , pointer_int + 1 ))) {
                    if (z_n.equal_b( err_s , "" )) {
                        err_s = "? not Even";
                    }
                    return_b = false;
                    break;
                }
                data_name_s = z_n.substring_s( edit_data_s , pointer_int + 1 , left_int - pointer_int - 1 );
                if (z_n.equal_b( data_name_s , "" ) || program_n.get_data_b( data_n , type_n , data_name_s ) == false) {
                    if (z_n.equal_b( err_s , "" )) {
                        err_s = z_n.equal_b( data_name_s , "" ) ? "data name is space" : z_n.err_s;
                    }
                    return_b = false;
                    data_s += z_n.substring_s( edit_data_s , pointer_int , left_int - pointer_int + 1 );
                }
                else {
                    if (z_n.equal_b( data_n.s , "" ) && z_n.equal_b( type_n.c , '+' , '-' )) {
                        data_n.s = "0";
                    }
                    if (z_n.equal_b( data_n.s , "" ) && 0 < z_n.length( data_s ) && '\'' == z_n.get_c( data_s , z_n.length( data_s ) - 1 ) && (left_int + 1) < z_n.length( edit_data_s ) && '\'' == z_n.get_c( edit_data_s , left_int + 1 )) {
                        data_n.s = " ";
                    }
                    data_s += 1 == quote_int ? sql_string_s( data_n.s ) : data_n.s;
                }
                pointer_int = left_int + 1;
                if (pointer_int >= z_n.length( edit_data_s )) {
                    break;
                }
            }
        }
        if (pointer_int < z_n.length( edit_data_s )) {
            data_s += z_n.substring_s( edit_data_s , pointer_int );
        }
        output_data_s.s = data_s;
        if (return_b == false) {
            z_n.err_s = err_s;
        }
        return return_b;
    }
    public boolean init_fix_b( ) {
        if (0 != sql_n.select_etc( z_n.fix_a , "@" )) {
            return false;
        }
        return true;
    }
    public boolean set_name_data_b( ArrayList a , String key_s , String data_s ) {
        if (get_name_b( a , key_s )) {
            if (z_n.equal_b( data_s , get_name_data_n.data_s )) {
                return false;
            }
            get_name_data_n.data_s = data_s;
            return true;
        }
        z_n.add_v( a , new ii_data_l( key_s , data_s , "" , z_n ) );
        return true;
    }
    public boolean get_name_add_b( ArrayList a , String key_s ) {
        return get_name_b( a , key_s , 1 );
    }
    public boolean get_name_b( ArrayList a , String key_s ) {
        return get_name_b( a , key_s , 0 );
    }
    boolean get_name_b( ArrayList a , String key_s , int add_int ) {
        int i;
        for (i = 0; z_n.count( a ) > i; i++) {
            if (z_n.equal_b( key_s , ((ii_data_l)z_n.get_n( a , i )).name_s )) {
                get_name_data_n = (ii_data_l)z_n.get_n( a , i );
                return true;
            }
        }
        if (1 == add_int) {
            z_n.add_v( a , get_name_data_n = new ii_data_l( key_s , "" , "" , z_n ) );
            return true;
        }
        get_name_data_n = null;
        return false;
    }
    public boolean init_sw_b( ) {
        if (0 != sql_n.select_etc( z_n.sw_a , "%" )) {
            return false;
        }
        return true;
    }
    public boolean job_program_b( ) {
        // 共通変数クリア
        z_n.sql_program_s = "";
        String union_s = "";
        String sql_s = "SELECT SYSTEM_COPY1,SYSTEM_COPY2,SYSTEM_COPY3,SYSTEM_COPY4,SYSTEM_COPY5," + ('D' == z_n.db_c ? "CAST(" : "") + "SYSTEM_PERMISSION" + ('D' == z_n.db_c ? " AS VARCHAR(4))" : "") + ",SYSTEM_PART,SYSTEM_SECURITY,SYSTEM_PROGRAM_KIND,SYSTEM_MENU FROM " + sql_n.m_real_dbo_zzzzzz_s( ) + "_I_MENU_TABLE" + " WHERE SYSTEM_LANG=" + sql_char_s( z_n.lang_s ) + " AND SYSTEM_MENU0='" + sql_string_s( z_n.substring_s( z_n.job_s , 0 , 4 ) ) + "'" + " AND SYSTEM_MENU1='" + sql_string_s( z_n.substring_s( z_n.job_s , 4 , 2 ) ) + "'" + " AND SYSTEM_MENU2='" + sql_string_s( z_n.substring_s( z_n.job_s , 6 , 2 ) ) + "'" + " AND SYSTEM_MENU3='" + sql_string_s( z_n.substring_s( z_n.job_s , 8 , 2 ) ) + "'" + " AND SYSTEM_TEST IN(' '" + (z_n.equal_b( z_n.test_s , "TEST" ) ? ",'TEST','REAL'" : "") + ")" + " AND Z_CANCEL=' '";
        if (0 != sql_n.sql_dbo_zzzz( sql_s )) {
            return false;
        }
        if (0 == z_n.db_record_cnt) {
            z_n.err_s = "not found menu (" + z_n.job_s + ")";
            return false;
        }
        program_n.job_permission_default_s = z_n.menu_permission_s = (String)z_n.get_n( sql_n.sql_a , 5 );
        z_n.part_s = (String)z_n.get_n( sql_n.sql_a , 6 );
        z_n.menu_security_s = (String)z_n.get_n( sql_n.sql_a , 7 );
        z_n.menu_kind_s = (String)z_n.get_n( sql_n.sql_a , 8 );
        z_n.inp_out_s = z_n.equal_b( z_n.menu_kind_s , "INPUT" ) ? "INP" : "OUT";
        z_n.job_name_s = (String)z_n.get_n( sql_n.sql_a , 9 );
        z_n.add_v( z_n.program_name_a , z_n.job_s );
        // COPY2が'ZZZZZZZZZZ'の間はCOPY1のメニューをたどる(最大5回)
        int end_int = 0;
        while (z_n.equal_b( (String)z_n.get_n( sql_n.sql_a , 1 ) , "ZZZZZZZZZZ" )) {
            String job_s = z_n.trim_s( (String)z_n.get_n( sql_n.sql_a , 0 ) );
            z_n.add_v( z_n.program_name_a , job_s );
            String sql_s_s = "SELECT SYSTEM_COPY1,SYSTEM_COPY2,SYSTEM_COPY3,SYSTEM_COPY4,SYSTEM_COPY5," + ('D' == z_n.db_c ? " CAST(" : "") + "SYSTEM_PERMISSION" + ('D' == z_n.db_c ? " AS VARCHAR(4))" : "") + ",SYSTEM_PART,SYSTEM_SECURITY,SYSTEM_PROGRAM_KIND,SYSTEM_MENU FROM " + sql_n.m_real_dbo_zzzzzz_s( ) + "_I_MENU_TABLE" + " WHERE SYSTEM_LANG=" + sql_char_s( z_n.lang_s ) + " AND SYSTEM_MENU0='" + sql_string_s( z_n.substring_s( job_s , 0 , 4 ) ) + "'" + " AND SYSTEM_MENU1='" + sql_string_s( z_n.substring_s( job_s , 4 , 2 ) ) + "'" + " AND SYSTEM_MENU2='" + sql_string_s( z_n.substring_s( job_s , 6 , 2 ) ) + "'" + " AND SYSTEM_MENU3='" + sql_string_s( z_n.substring_s( job_s , 8 , 2 ) ) + "'" + " AND SYSTEM_TEST IN(' '" + (z_n.equal_b( z_n.test_s , "TEST" ) ? ",'TEST','REAL'" : "") + ")" + " AND Z_CANCEL=' '";
            if (0 != sql_n.sql_dbo_zzzz( sql_s_s )) {
                return false;
            }
            if (0 == z_n.db_record_cnt) {
                z_n.err_s = "not found copy menu (" + job_s + "(" + z_n.job_s + "))";
                return false;
            }
            if (5 <= end_int) {
                z_n.err_s = "over (5) menu 'ZZZZZZZZZZ'(" + job_s + "(" + z_n.job_s + "))";
                return false;
            }
            end_int += 1;
        }
        for (int i = 0; i < 5; i++) {
            z_n.add_v( z_n.program_name_a , z_n.trim_s( (String)z_n.get_n( sql_n.sql_a , i ) ) );
        }
        for (int i = 0; i < z_n.count( z_n.program_name_a ); i++) {
            if (z_n.equal_b( (String)z_n.get_n( z_n.program_name_a , i ) , "" ) == false) {
                z_n.sql_program_s += union_s + "SELECT '" + z_n.to_string_s( i , 2 ) + "',SYSTEM_SEQ,SYSTEM_PROGRAM" + " FROM " + sql_n.m_real_dbo_zzzzzz_s( ) + "_I_PROGRAM_TABLE" + " WHERE SYSTEM_JOB='" + sql_string_s( (String)z_n.get_n( z_n.program_name_a , i ) ) + "'" + " AND Z_CANCEL=' '" + " AND SYSTEM_PROGRAM NOT LIKE '*%'";
                union_s = " UNION ";
            }
        }
        z_n.sql_program_s += " ORDER BY 1,2";
        return true;
    }
    public void error_log_v( String error_s ) {
        trace_v( 0 , z_n.replace_s( z_n.replace_s( error_s , '\r' , ' ' ) , '\n' , ' ' ) );
        if (z_n.equal_b( z_n.test_s , "REAL" ) == false) {
            return;
        }
        int form_length_int = 0;
        ii_zz_l form_length_n = new ii_zz_l( );
        // 表示幅49998以内に収まる文字数を求める
        form_length_n.i = 0;
        while (form_length_n.i < z_n.length( error_s ) && 49998 >= (form_length_int + z_n.form_length( form_length_n , z_n.get_c( error_s , form_length_n.i ) ))) {
            form_length_int += z_n.form_length( form_length_n , z_n.get_c( error_s , form_length_n.i ) );
            form_length_n.i++;
        }
        sql_n.sql_dbo_zzzz( "INSERT INTO " + sql_n.m_real_dbo_zzzzzz_s( ) + "_I_ERROR_TABLE" + "(" + z_insert_name_s( ) + ",SYSTEM_TIME,SYSTEM_JOB,SYSTEM_COMPUTER,SYSTEM_ERROR" + ")" + " VALUES(" + z_insert_value_s( ) + "," + db_n.now17_s + "," + sql_char_s( z_n.job_s ) + "," + sql_char_s( z_n.computer_s ) + "," + sql_nchar_s( z_n.substring_s( error_s , 0 , form_length_n.i ) ) + ")" );
    }
    public boolean option_b( String option_file_s ) {
        ii_read_l read_n = new ii_read_l( z_n );
        z_n.exe_option_s = z_n.exe_param_s + " " + option_file_s;
        if (read_n.open_b( z_n.get_bin_path_s( ) + option_file_s , "" ) == false) {
            return false;
        }
        if (0 != read_n.read( )) {
            read_n.read_close_v( );
            return false;
        }
        read_n.read_close_v( );
        String[] option = z_n.split_sx( read_n.read_data_s , '\u0009' );   // TAB
        if (11 == z_n.count( option )) {
            z_n.lang_system_s = z_n.trim_s( option[ 0 ] );               // LANG_SYSTEM
            z_n.server_name_s = z_n.trim_s( option[ 1 ] );               // SERVER NAME
            z_n.system_s = z_n.trim_s( option[ 2 ] );                    // SYSTEM
            set_db_soft_v( z_n.trim_s( option[ 3 ] ) );                  // DB
            z_n.setup_s = z_n.trim_s( option[ 4 ] );                     // SETUP
            z_n.instance_s = z_n.trim_s( option[ 5 ] );                  // INSTANCE
            z_n.system_name_s = z_n.trim_s( option[ 6 ] );               // システム名
            z_n.password_real_s = option[ 7 ];                           // REALPASSWORD
            z_n.password_test_s = option[ 8 ];                           // TESTPASSWORD
            z_n.password_link_s = option[ 9 ];                           // LINKPASSWORD
            if (ii_password_l.pwd32check_b( option[ 10 ] , z_n )) {
                return true;
            }
        }
        z_n.err_s = z_n.get_bin_path_s( ) + option_file_s + " Error";
        return false;
    }

    public void java_exe_name_v( ) {
        z_n.exe_name_s = (('W' == z_n.os_c && z_n.equal_b( z_n.sw_trace_s , "0" )) ? "javaw" : "java") + " -cp " + System.getProperty( "java.class.path" ) + z_n.lower_s( " ix" + z_n.main_program_s + "_l " );
    }
    public int process_i( String job_s , String exe_param_s , String merge_file_s ) {
        return z_n.process( z_n.exe_name_s , z_n.lang_s + " " + z_n.exe_option_s + " " + job_s + " " + merge_file_s + " "
        + (z_n.equal_b( z_n.person_security_s , "" ) ? "" : "ZZZZZZ_ARG_PERSON=" + z_n.arg_set_s( z_n.person_s ) + " " + "ZZZZZZ_ARG_PERMISSION=" + z_n.arg_set_s( z_n.person_permission_s ) + " " + "ZZZZZZ_ARG_PERSON_NAME=" + z_n.arg_set_s( z_n.person_name_s ) + " " + "ZZZZZZ_ARG_SECURITY=" + z_n.person_security_s + " " + "ZZZZZZ_ARG_PASS=" + z_n.arg_set_s( pass_menu_s( z_n.person_security_s , z_n.substring_s( z_n.date_time_s( z_n.date_time_now_s( ) , 0 ) , 8 , 6 ) ) + job_s ) + " ") + exe_param_s
        , false );
    }
    public String pass_menu_s( String security_s , String time_s ) {
        return ii_password_l.pwd15_s( z_n.person_permission_s + security_s // PERMISSION
        , z_n.setup_s , ii_password_l.pwd15_s( z_n.computer_s , z_n.system_s , z_n.person_s + pass_date_s + time_s
        , z_n ) ,
        z_n );
    }
    public void set_db_soft_v( String set_db_soft_s ) {
        z_n.db_soft_s = set_db_soft_s;
        if (0 == z_n.length( z_n.db_soft_s )) {
            z_n.db_c = 'M';
        }
        else {
            if (z_n.starts_with_b( z_n.db_soft_s , "MYSQL" ) || z_n.starts_with_b( z_n.db_soft_s , "MRDB" )) {
                z_n.db_c = 'L';                                          // MYSQL
            }
            else if (z_n.starts_with_b( z_n.db_soft_s , "SYMF" )) {
                z_n.db_c = 'F';                                          // SYMFOWARE
            }
            else {
                z_n.db_c = z_n.get_c( z_n.db_soft_s , 0 );
            }
        }
        set_db_v( );
    }
    public void set_db_v( ) {
        db_n.set_b( z_n.db_c , z_n.system_s , z_n.db_soft_s , z_n );
        sql_n.sql_close_v( 0 , 0 );
    }
    public String sql_nchar_s( String condition_s ) {
        return db_n.n_s + sql_char_s( condition_s );
    }
    public String sql_string_s( String string_s ) {
        // P90、P8*、MYSQLは \ もエスケープする
        string_s = z_n.equal_b( z_n.db_soft_s , "P90" ) || z_n.starts_with_b( z_n.db_soft_s , "P8" ) || ('L' == z_n.db_c) ?
        z_n.replace_s( z_n.replace_s( string_s , "'" , "''" ) , "\\" , "\\\\" ) :
        z_n.replace_s( string_s , "'" , "''" );
        return string_s;
    }
    public String sql_data_s( ii_data_l n , String left_right_s ) {
        String quote_s;
        String data_s;
        quote_s = "'";
        data_s = n.data_s;
        if (z_n.equal_b( left_right_s , "" ) && z_n.equal_b( n.type1_s , "+" , "-" , "F" )) {
            quote_s = "";
            if (z_n.equal_b( n.data_s , "" )) {
                data_s = "0";
            }
            int i;
            for (i = 0; i < z_n.length( data_s ); i++) {
                if ('0' != z_n.get_c( data_s , i ) && ('+' != z_n.get_c( data_s , i ) && ('-' != z_n.get_c( data_s , i ) && '.' != z_n.get_c( data_s , i )))) {
                    break;
                }
            }
            if (i == z_n.length( data_s )) {
                data_s = "0";
            }
        }
        else if (z_n.equal_b( n.type1_s , "E" )) {
            data_s = z_n.date_time_edit_s( data_s , 2 );
            quote_s = "'";
        }
        else {
            if (z_n.equal_b( left_right_s , "" ) && z_n.equal_b( n.data_s , "" )) {
                data_s = " ";
            }                                              // NullをSpaceに変換
            data_s = sql_string_s( data_s );
        }
        return ((z_n.equal_b( quote_s , "'" ) && (z_n.equal_b( sql_nchar_s( n ) , "" ) == false)) ? db_n.n_s : "") + quote_s + ((z_n.equal_b( left_right_s , "I" ) || z_n.equal_b( left_right_s , "E" )) ? "%" : "")
        + data_s + ((z_n.equal_b( left_right_s , "L" ) || z_n.equal_b( left_right_s , "I" )) ? "%" : "") // 前方一致 中間一致
        + quote_s;
    }
    public String sql_nchar_s( ii_data_l n ) {
        if (-1 == z_n.index( "/*!N:J" , z_n.get_c( n.type1_s , 0 ) ) && -1 == z_n.index( "K" , n.type2_c )) {
            return "";
        }
        else {
            return db_n.n_s;
        }
    }
    public String sql_permission_s( ) {
        try {
            return program_n.job_permission_s;
        }
        catch (Exception e) {
            return "ZZZZ";
        }
    }
    public void trace_v( int mode , String trace_msg_s ) {
        if (0 == z_n.sw_cgi && (z_n.equal_b( z_n.sw_trace_s , "1" ) || z_n.equal_b( z_n.sw_trace_s , "0" ) && 1 == mode)) {
            z_n.write_b( z_n.get_tmp_path_s( z_n.dir_s ) + z_n.trace_file_s , z_n.trace_add_s , "UTF-8,W" , trace_msg_s );
            z_n.trace_add_s = "ADD";
        }
    }
    // 業務の利用回数を記録する
    public int use_job( int arg_int ) {
        String where_s;
        String sql_s;
        String name_s;
        name_s = sql_n.m_real_dbo_zzzzzz_s( ) + "_I_USE_TABLE";
        if (0 == arg_int && 0 == sw_use_job) {
            return 0;
        }
        sw_use_job = 0;
        // TEST
        if (z_n.equal_b( z_n.test_s , "TEST" )) {
            return 0;
        }
        where_s = " WHERE SYSTEM_YEAR_MONTH=" + db_n.sql_yyyymm_s
        + " AND SYSTEM_JOB=" + sql_char_s( z_n.job_s ) + " AND SYSTEM_COMPUTER=" + sql_char_s( z_n.computer_s ) + " AND SYSTEM_PERSON='" + (z_n.equal_b( z_n.person_s , "" ) ? "?" : sql_string_s( z_n.person_s )) + "'";
        // INIT
        sql_s = "INSERT INTO  " + name_s + "(Z_ADD,SYSTEM_YEAR_MONTH,SYSTEM_JOB,SYSTEM_COMPUTER,SYSTEM_PERSON,SYSTEM_USE)" + "SELECT " + db_n.now17_s + "," + db_n.sql_yyyymm_s + "," + sql_char_s( z_n.job_s ) + "," + sql_char_s( z_n.computer_s ) + ",'" + (z_n.equal_b( z_n.person_s , "" ) ? "?" : sql_string_s( z_n.person_s )) + "',0 " + z_n.replace_s( db_n.from_dual_s , "*" , z_n.system_s + z_n.substring_s( z_n.real_test_s , 0 , 1 ) ) + ('L' == z_n.db_c ? "" : " WHERE NOT EXISTS(" + "SELECT SYSTEM_YEAR_MONTH FROM " + name_s + where_s + ")");
        if (0 != sql_n.sql_dbo_zzzz( sql_s )) {
            return 5;
        }
        // COUNTUP
        sql_s = "UPDATE " + name_s + " SET SYSTEM_USE=SYSTEM_USE+1,Z_CANCEL=' '" + where_s;
        if (0 != sql_n.sql_dbo_zzzz( sql_s )) {
            return 5;
        }
        return 0;
    }
    public String z_create_s( ) {
        return z_create_s( "CANCEL" ) + "," + z_create_s( "CHANGE" ) + "," + z_create_s( "ADD" ) + ",Z_LAST_COMPUTER" + z_char_s( "15" ) + ",Z_LAST_JOB" + z_char_s( "10" );
    }

    String z_char_s( String length_s ) {
        return " CHAR(" + length_s + ") DEFAULT ' ' NOT NULL";
    }
    public String z_insert_name_s( ) {
        return z_z_s( "ADD" , "" ) + "," + z_last_s( "" );
    }
    public String z_insert_value_s( ) {
        return db_n.now17_s + "," + sql_char_s( z_n.person_s ) + "," + sql_char_s( z_n.computer_s ) + "," + sql_char_s( z_n.job_s );
    }
    public String z_update_s( String set_s , String before_s , String after_s ) {
        int mode_int = 0;
        String z_s;
        z_s = "=";
        if (z_n.equal_b( set_s , "ADD_CHANGE1" )) {
            mode_int = 1;
            z_s = "";
        }
        else if (z_n.equal_b( set_s , "ADD_CHANGE2" )) {
            mode_int = 2;
            z_s = "";
        }
        else {
            if (z_n.starts_with_b( set_s , "ADD_CHANGE" )) {
                mode_int = 3;
            }
        }
        return (0 == mode_int
                ? after_s + "Z_" + set_s + "=" + db_n.now17_s + "," + after_s + "Z_" + set_s + "_PERSON=" + sql_char_s( z_n.person_s )
                + (z_n.equal_b( set_s , "ADD" ) ? "," + after_s + "Z_CHANGE=CAST(' ' AS CHAR(17))," + after_s + "Z_CANCEL=CAST(' ' AS CHAR(17))" : "")
                : (2 == mode_int ? "" : after_s + "Z_ADD") + z_s
                + (1 == mode_int ? "" : "CASE WHEN " + before_s + "Z_CANCEL=' ' THEN " + before_s + "Z_ADD ELSE " + db_n.now17_s + " END")
                + "," + (2 == mode_int ? "" : after_s + "Z_ADD_PERSON") + z_s
                + (1 == mode_int ? "" : "CASE WHEN " + before_s + "Z_CANCEL=' ' THEN " + before_s + "Z_ADD_PERSON ELSE " + sql_char_s( z_n.person_s ) + " END")
                + "," + (2 == mode_int ? "" : after_s + "Z_CHANGE") + z_s
                + (1 == mode_int ? "" : "CASE WHEN " + before_s + "Z_CANCEL=' ' THEN " + db_n.now17_s + " ELSE " + before_s + "Z_CHANGE END")
                + "," + (2 == mode_int ? "" : after_s + "Z_CHANGE_PERSON") + z_s
                + (1 == mode_int ? "" : "CASE WHEN " + before_s + "Z_CANCEL=' ' THEN " + sql_char_s( z_n.person_s ) + " ELSE " + before_s + "Z_CHANGE_PERSON END")
                + "," + (2 == mode_int ? "" : after_s + "Z_CANCEL") + z_s
                + (1 == mode_int ? "" : "CAST(' ' AS CHAR(17))"))
                + /*COMPUTER*/("," + (2 == mode_int ? "" : after_s + "Z_LAST_COMPUTER") + z_s + (1 == mode_int ? "" : sql_char_s( z_n.computer_s )))
                + /*JOB*/("," + (2 == mode_int ? "" : after_s + "Z_LAST_JOB") + z_s + (1 == mode_int ? "" : sql_char_s( z_n.job_s )));
    }

    String z_last_s( String name_s ) {
        return /*COMPUTER*/(name_s + "Z_LAST_COMPUTER" + name_s) + /*JOB*/("," + name_s + "Z_LAST_JOB" + name_s);
    }

    String z_z_s( String set_s , String name_s ) {
        return (name_s + "Z_" + set_s + name_s) + /*PERSON*/("," + name_s + "Z_" + set_s + "_PERSON" + name_s);
    }
    public String z_all_name_s( String data_s ) {
        return z_z_s( "CANCEL" , data_s ) + /*CHANGE*/("," + z_z_s( "CHANGE" , data_s )) + /*ADD*/("," + z_z_s( "ADD" , data_s )) + /*LAST*/("," + z_last_s( data_s ));
    }

    String z_create_s( String set_s ) {
        return ("Z_" + set_s + " " + z_char_s( "17" )) + /*PERSON*/(",Z_" + set_s + "_PERSON" + z_char_s( "8" ));
    }
    public String sql_char_s( String string_s ) {
        return "'" + (z_n.equal_b( string_s , "" ) ? " " : sql_string_s( string_s )) + "'";
    }
    public void space_cut_v( ii_zz_l string_s ) {
        int pointer_int = 0;
        if (-1 != (pointer_int = z_n.index( string_s.s , ' ' ))) {
            // 0X20
            string_s.s = z_n.substring_s( string_s.s , 0 , pointer_int );   // SPACE
        }
    }
    public String bat_param_s( ) {
        return " " + z_n.iv_s + " " + // IV
        z_n.lang_system_s + " " + z_n.real_test_s + " " + z_n.system_s + " " + work_s( ) + " ";
    }
    public String work_table_s( ) {
        return program_n._pmx_s( "_WX" , z_n.real_test_s , z_n.inp_out_s , program_n.job_permission_s , program_n.job_part_s ) + work_s( );
    }
    public String work_s( ) {
        return program_n.job_permission_s + "__" + z_n.substring_s( z_n.inp_out_s , 0 , 1 ) + work_mt_s( );
    }
    public String work_mt_s( ) {
        String work_mt_s;
        if (z_n.equal_b( z_n.main_program_s , "MENU" )) {
            work_mt_s = "M" + z_n.computer_s + window_s;
        }
        else {
            work_mt_s = "T" + z_n.job_s + z_n.hh_s + z_n.mm_s;
        }
        return work_mt_s;
    }

    public String random_s( int max_int ) {
        if (max_int < 1) {
            max_int = 1;
        }
        return "" + ((int)(Math.random( ) * max_int) + 1);
    }

}                                                       // END CLASS
