/*
 * Extracts the values of chosen keys from XML text (xml_json_begin 0) or JSON text (1) by scanning
 * one character at a time. Names are registered with xml_json_data_v; xml_json_run then moves the
 * state in psw through keys and values, and value_b stores each matched value in xml_json_data_a
 * and flags it in xml_json_sw_a. A run returns 0 as soon as every name is set, leaving xml_json at
 * 1, or when the text runs out, and returns 1 on an error. Position and partial key and value text
 * live in fields, so a later run, after xml_json_continue_v, resumes mid-token.
 */
import java.util.ArrayList;

public class ii_xml_json_l
{ int      NOT           = 0;
  int      KEY           = 1;
  int      KEY_CHK       = 2;
  int      KEY2          = 3;
  int      VALUE2        = 4;
  int      VALUE         = 5;
  int      VALUE_CHK     = 6;
  int      KEY_END       = 7;

  /**
   * Parallel lists with one entry per registered name: the value found, a 0/1 set flag, the name
   * in the form matched against the text, and the name as given.
   */
  public ArrayList xml_json_data_a   = new ArrayList();
  public ArrayList xml_json_sw_a     = new ArrayList();
  public ArrayList xml_json_name_a   = new ArrayList();
  public ArrayList xml_json_name_org_a = new ArrayList();
  /**
   * 0 when no name is set, 1 when all are set, 2 when only some are, as computed by xml_json_v.
   */
  public int       xml_json          = 0;

  ii_z_l   z_n                    ;
  String   xml_json_s             = "";
  int      xml_json_cnt           = 0;
  int      xml_json_begin         = 0;
  String   value_s                = "";
  String   key_s                  = "";
  String   key_keep_s             = "";
  String   key2_s                 = "";

  String   key_end_s              = "";
  String   key_end_keep_s         = "";
  int      psw                    = 0;
  int      skip_quote              = 0;
  /**
   * 0 outside quotes, 1 inside double quotes, 2 inside single quotes, which only the XML scan
   * tracks.
   */
  int      sw_quote               = 0;
  int      level                  = 0;
  String   bracket_s              = "";
  /**
   * Level of the key being captured, or -1 when none is; structure deeper than this is copied into
   * the value as plain text.
   */
  int      now_level              = -1;
  int      name_cnt               = -1;
  int      name2_cnt              = -1;

  public ii_xml_json_l(ii_z_l z_n,String s,int begin_i)
  {
      this.z_n      = z_n;
      xml_json_s    = s;
      xml_json_begin= begin_i;
  }
  public void xml_json_data_v(String name_org_s)
  { z_n.add_v(xml_json_data_a,"");
    z_n.add_v(xml_json_name_org_a,name_org_s);
    // Names are matched by the uppercased text after the first '.', in double quotes for JSON, so
    // "T.name" matches NAME in XML and "NAME" in JSON; keys are uppercased before comparing, so
    // case is ignored.
    z_n.add_v(xml_json_name_a,(1==xml_json_begin?"\"":"")
        +z_n.upper_s(z_n.substring_s(name_org_s
          ,z_n.index(name_org_s,'.')+1))+(1==xml_json_begin?"\"":""));
    z_n.add_v(xml_json_sw_a,0);
  }
  public void xml_json_continue_v(String add_xml_json_s)
  {
    // Text before xml_json_cnt is already consumed, so only the unread rest is kept ahead of the
    // new text.
    xml_json_s      = z_n.substring_s(xml_json_s,xml_json_cnt)
                      +add_xml_json_s;
    xml_json_cnt    = 0;
  }

  public int  xml_json_run()
  { char      c1_c;

    //  xml_json == 1 関数終了
    if(1 == xml_json)
    {
      xml_json = 0;
    }

    if(0 == z_n.count(xml_json_data_a))
    { z_n.err_s = "data not found";
      return(1);
    }

    while(xml_json_cnt < z_n.length(xml_json_s))
    { c1_c = z_n.get_c(xml_json_s,xml_json_cnt);
      // Tabs are dropped everywhere, even inside quotes and values.
      if('\t' == c1_c)
      {
        xml_json_cnt++;
        continue;
      }
      if(0 == xml_json_begin)
      {
        if('"' == c1_c)
        {
          if(2 != sw_quote)
          {
              sw_quote= (0==sw_quote)?1:0;
          }
        }
        else
        if('\'' == c1_c)
        {
          if(1 != sw_quote)
          {
              sw_quote= (0==sw_quote)?2:0;
          }
        }

        if(0 == sw_quote)
        {
          if(KEY_CHK == psw)
          {
            if(' ' == c1_c)
            {
              xml_json_cnt++;
              continue;
            }
            psw = VALUE     ;
          }
          // The '<' that led here was not stored; a '/' closes one level and anything else opens
          // one, and at level 0 the closing tag of the captured element begins, so
          // "<A>x<b>y</b></A>" keeps "x<b>y</b>" as the value of A.
          if(VALUE_CHK   == psw )
          {
            if(' ' == c1_c)
            {
              xml_json_cnt++;
              continue;
            }
            if('/' == c1_c)
            { if(0<level) level--;
            }
            else
            { level++;
            }

            if(1 > level)
            {
              psw= KEY_END;
              xml_json_cnt++;
              continue;
            }

            psw   = VALUE;
            value_s = value_s+"<";
          }

          if('<' == c1_c )
          { if(NOT == psw )
            { psw    = KEY;
              xml_json_cnt++;
              continue;
            }
            if(VALUE   == psw )
            {
              psw  = VALUE_CHK;
              xml_json_cnt++;
              continue;
            }
            if(KEY       == psw)
            { xml_json_cnt++;
              continue;
            }
          }

          // XML
          // 同じレベルの KEY と VALUE の間は、スペースだけ受け取る。
          if( -1 == now_level || now_level >= level )
          {     if(' ' == c1_c)
                {
                  // A space ends the tag name: a wanted tag has its attributes read next as KEY2
                  // and VALUE2 pairs, while an unwanted one has the rest of the tag, attributes
                  // included, ignored.
                  if (KEY  == psw)
                  {   // KEY が存在すれば POINT を確保する。
                      if(true == key_b())
                      {   // ex. <A><B:xxx> の B を起点にするためにレベルを 1 にする
                          level     = 1;
                          now_level = 1;
                          psw       = KEY2;
                      }
                      else
                      {
                          psw       = NOT;
                          now_level = -1;
                      }
                  }
                  else
                  if (VALUE2   == psw)
                  {
                      // A space ends an attribute value; value_b discards it when name2_cnt is -1.
                      value_b(name2_cnt);
                      psw     = KEY2;
                  }
                }
                else
                if ('=' == c1_c)
                {
                    if (KEY2   == psw)
                    {
                          key2_v();
                          psw     = VALUE2;
                          xml_json_cnt++;
                          continue;
                    }
                }
                else
                if( '>' == c1_c)
                {
                  // A wanted start tag begins capture at level 1; an unwanted one returns to NOT,
                  // so the scan waits for the next '<'.
                  if (KEY == psw)
                  {   
                    if(true == key_b())
                    {   
                      level     = 1;
                      now_level = 1;
                      psw       = KEY_CHK;
                    }
                    else
                    {
                      psw       = NOT;
                      now_level = -1;
                    }
                    xml_json_cnt++;
                    continue;
                  }
                  else
                  if (VALUE2   == psw)
                  {
                      value_b(name2_cnt);
                      psw      = VALUE;
                      xml_json_cnt++;
                      continue;
                  }
                  else
                  if (KEY_END == psw)
                  {
                      // The closing tag must match the opening tag ignoring case, so "<A>x</a>"
                      // passes and "<A>x</B>" ends the run with code 1.
                      psw      = NOT;
                      now_level= -1;
                      if(true == key_end_b())
                      {
                        if( true == value_b(name_cnt))
                        { xml_json_cnt++;
                          return(0);
                        }
                        xml_json_cnt++;
                        continue;
                      }
                      else
                      { z_n.err_s = 
                          "not equal <"
                         +key_keep_s
                         +">!=</"
                         +key_end_keep_s
                         +">";
                        return(1);
                      }
                  }
                }
          }
        }
      }
      else
      {
        if(0 == sw_quote)
        { if(z_n.equal_b(c1_c, ' ', '\r', '\n'))
          { xml_json_cnt++;
            continue;
          }
        }
        
        // A backslash makes the next character skip the quote toggle, so \" stays inside the
        // string; \\ escapes the second backslash, so the quote after it still closes.
        if(1 == skip_quote)
        {
            skip_quote = 0;
        }
        else
        if('"' == c1_c )
        {
            sw_quote= (0==sw_quote)?1:0;
        }
        else
        if('\\' == c1_c )
        {
            skip_quote = 1;
        }
        
        if(0 == sw_quote)
        {
          // '{' and '[' raise level before the test and '}' and ']' lower it after, so each
          // bracket is judged at the level it encloses.
          // bracket_s keeps the open '{' and '[', so a ',' is known to be in an object or an array.
          if( '{' == c1_c || '[' == c1_c)
          { level++;
            bracket_s = bracket_s+c1_c;
          }
          else
          if( '}' == c1_c || ']' == c1_c)
          { bracket_s = z_n.substring_s(bracket_s,0,z_n.length(bracket_s)-1);
          }
          
              if(    -1 == now_level || now_level >= level )
              {
                  // { "A" : [{"B" : "C", "D" : "E"}]
                  // JSON
                  // 同じレベルの KEY と VALUE の間は、スペースだけ受け取る。
                  // A の value の [] を取り除く
                   if (':'   == c1_c)
                   {
                        // ':' ends a key, its quotes included, and a match makes the current level
                        // the capture level.
                        if (KEY  == psw)
                        {
                          psw      = VALUE;
                          if(true == key_b())
                          {   now_level = level;
                          }
                          else
                          {   now_level = -1;
                          }
                        }
                        xml_json_cnt++;
                        continue;
                    }
                    else
                    if(',' == c1_c || '}' == c1_c)
                    {
                      // At the capture level ',' or '}' ends a value: in {"A":"x","B":1} the ','
                      // stores the value of A and starts the next key, and the '}' stores 1 for B
                      // and leaves the object; once every name is set the run returns just past
                      // that character.
                      if(VALUE   == psw)
                      { if( '}' == c1_c )
                        { psw  = NOT;
                          level--;
                        }
                        else
                        { psw  = KEY;
                        }
                        if( true == value_b(name_cnt))
                        { xml_json_cnt++;
                          return(0);
                        }
                      }
                      else
                      // After a nested object or array has ended, a ',' in an object starts its
                      // next key.
                      if(NOT == psw && ',' == c1_c && z_n.ends_with_b(bracket_s,"{"))
                      { psw  = KEY;
                      }
                      xml_json_cnt++;
                      continue;
                    }
                    else
                    if( '{' == c1_c)
                    {
                      // The object of a key not asked for is searched for the names, as an array is.
                      if(NOT == psw || VALUE == psw && -1 == now_level)
                      { psw    = KEY;
                      }
                      xml_json_cnt++;
                      continue;
                    }
                    else
                    if('[' == c1_c)
                    {
                        // KEYで[はない
                      if(VALUE == psw && -1 == now_level)
                      { psw    = NOT;
                      }
                    }
              } 
        
          if('}' == c1_c || ']' == c1_c)
          {
            level--;
          }
        }
      }
      // Each character not skipped above is added to the text the current state is building; in
      // NOT it is dropped.
      if(VALUE == psw || VALUE2 == psw)
      { value_s = value_s+""+c1_c;
      }
      else
      if(KEY     == psw)
      { key_s = key_s+""+c1_c;
      }
      else
      if(KEY2     == psw)
      { key2_s = key2_s+""+c1_c;
      }
      else
      if(KEY_END == psw)
      { key_end_s = key_end_s+""+c1_c;
      }
      xml_json_cnt++;
    }

    xml_json_v();
    return(0);
  }

  boolean key_end_b()
  { key_end_s     = replace_s(key_end_s);
    key_end_keep_s= key_end_s;
    if(true == z_n.equal_b(z_n.upper_s(key_keep_s)
                 ,z_n.upper_s(key_end_s)))
    { key_end_s   = "";
      return(true);
    }
    else
    { key_end_s   = "";
      return(false);
    }
  }
  /**
   * Searches from the last name back, so a duplicate name resolves to its later entry; name_cnt
   * ends at -1 when nothing matches.
   */
  boolean key_b()
  { key_s       = replace_s(key_s);
    key_keep_s  = key_s;
    name_cnt    = z_n.count(xml_json_name_a)-1;
    while(-1 < name_cnt)
    { if(true == z_n.equal_b(z_n.upper_s(key_s)
                        ,(String)z_n.get_n(xml_json_name_a,name_cnt)))
      {
        break;
      }
      name_cnt--;
    }
    key_s = "";
    if(-1 == name_cnt)
    { return(false);
    }
    return(true);
  }
  
  void key2_v()
  { key2_s       = z_n.trim_s(replace_s(key2_s));
    name2_cnt    = z_n.count(xml_json_name_a)-1;
    while(-1 < name2_cnt)
    { if(true == z_n.equal_b(z_n.upper_s(key2_s)
                        ,(String)z_n.get_n(xml_json_name_a,name2_cnt)))
      {
        break;
      }
      name2_cnt--;
    }
    key2_s = "";
    return;
  }
  
  /**
   * Does nothing but clear value_s when name_cnt is -1. A value starting and ending with '"' is
   * cut down with substring_s and decoded, one that looks like markup "<...>" or an object "{...}"
   * is kept raw, and anything else is decoded. A name already set gets "," and the new value
   * appended, so repeated keys give "a,b". When this sets the last unset name, every flag is
   * cleared for the next record and true tells xml_json_run to return; old values stay in
   * xml_json_data_a until overwritten.
   */
  boolean value_b(int name_cnt)
  { if(-1 < name_cnt)
    { 
      if( true == z_n.starts_with_b(z_n.trim_s(value_s),"\"")
        && true == z_n.ends_with_b(z_n.trim_s(value_s),"\"") )
      { value_s = z_n.substring_s(z_n.trim_s(value_s),1,z_n.length(z_n.trim_s(value_s))-2);
        value_s = replace_s(value_s);
      }
      else
      if( true == z_n.starts_with_b(z_n.trim_s(value_s),"<")
        && true == z_n.ends_with_b(z_n.trim_s(value_s),">") )
      {
      }
      else
      if( true == z_n.starts_with_b(z_n.trim_s(value_s),"{")
        && true == z_n.ends_with_b(z_n.trim_s(value_s),"}") )
      {
      }
      else
      { value_s = replace_s(value_s);
      }

      // array の場合、","で連結する
      if(1 == (int)z_n.get_n(xml_json_sw_a,name_cnt))
      { z_n.set_v(xml_json_data_a,name_cnt
           ,(String)z_n.get_n(xml_json_data_a,name_cnt)+","+value_s);
      }
      else
      {
        z_n.set_v(xml_json_data_a,name_cnt,value_s);
        z_n.set_v(xml_json_sw_a  ,name_cnt,1      );
        // xml_json == 1 の場合はリセットする
        xml_json_v();
        if(1 == xml_json)
        { for(int idx_i=0;idx_i<z_n.count(xml_json_sw_a);idx_i++)
          { z_n.set_v(xml_json_sw_a,idx_i,0);
          }
        }
      }
    }
    value_s = "";
    return( 1 == xml_json );
  }
  void xml_json_v()
  {int unfilled_i = 0, filled_i = 0;
    for(int idx_i=0;idx_i<z_n.count(xml_json_sw_a);idx_i++)
    { if( 0 == (int)z_n.get_n(xml_json_sw_a,idx_i) )
      { unfilled_i = 1 ;
      }
      else
      { filled_i = 1;
      }
    }
    if(0 == filled_i)
    { xml_json    = 0;
    }
    else
    if(0 == unfilled_i)
    { xml_json    = 1;
    }
    else
    { xml_json    = 2;
    }
    return;
  }
  /**
   * Only these five XML entities, or these three JSON escapes, are decoded.
   */
  String replace_s(String str)
  {
    if(0 == xml_json_begin)
    {
      str = z_n.replace_s(str,"&apos;","'");
      str = z_n.replace_s(str,"&quot;","\"");
      str = z_n.replace_s(str,"&lt;","<");
      str = z_n.replace_s(str,"&gt;",">");
      // "&amp;" goes last so "&amp;lt;" ends as "&lt;", not "<".
      str = z_n.replace_s(str,"&amp;","&");
    }
    else
    {
      str = z_n.replace_s(str,"\\\"","\"");
      str = z_n.replace_s(str,"\\/","/");
      str = z_n.replace_s(str,"\\\\","\\");
    }
    return(str);
	}
}
