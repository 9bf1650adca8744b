import java.math.BigDecimal;
import java.util.ArrayList;

public class ii_section_l
{
  int compute(int flag_i)
  {
    ii_zz_l w_name_n = new ii_zz_l(), w_cal_n = new ii_zz_l(), w_value_n = new ii_zz_l();
    BigDecimal num1_i = z_n.decimal_d(0);
    BigDecimal num2_i = z_n.decimal_d(0);
    double num1_o = 0, num2_o = 0;
    int id_i = 32;
    char w_id1_c;
    if(!edit_word_b(w_cal_n, "+-*=/%"))
      return 9;
    // Returns 9 for syntax problems and 5 for conversion, arithmetic or store failures. Returns 0
    // only when '}' ends the list.
    if(!w_set_name_b(w_cal_n.s))
      return 9; 
    do {
      if(z_n.equal_b(w_data_n.type1_s, "+", "-"))
      {
        w_id1_c = z_n.get_c(w_data_n.type1_s, 0);
        id_i = w_data_n.length2;
        }
      else
      {
        // 桁数指定なし
        flag_i = -1;
        if(z_n.equal_b(w_data_n.type1_s, "F"))
          w_id1_c = z_n.get_c(w_data_n.type1_s, 0);
        else
          w_id1_c = '+';
        }
      // After '=' the first operand is the next word. Otherwise the target's current value is the
      // left operand and "=" must follow.
      if('=' == edit_c)
      {
        if(!edit_word_b(w_cal_n, "+*-/%"))
          return 9;
        if(!get_data_b(w_cal_n, w_value_n, w_cal_n.s))
          return 9;
        }
      else
      { w_cal_n.s = w_data_n.data_s;
        if(!edit_left_b("="))
          return 9;
        }
      char id2_c = edit_c;
      if('F' == w_id1_c)
      {
        // 計算 Float
        num1_o = z_n.to_double_o(w_cal_n.s, 1, 0);
        if(!z_n.return_b)
          return 5;
        }
      else
      {
        // 計算 Decimal
        num1_i = z_n.to_decimal_d(w_cal_n.s, w_id1_c, z_n.decimal_d(0), 1);
        if(!z_n.return_b)
          return 5;
        }
      if(!edit_word_b(w_cal_n, ",}"))
        return 9;
      if(!get_data_b(w_cal_n, w_value_n, w_cal_n.s))
        return 9;
      if('F' == w_id1_c)
      {
        num2_o = z_n.to_double_o(w_cal_n.s, 1, 0);
        if(!z_n.return_b)
          return 5;
        if('+' == id2_c)
          num1_o += num2_o;
        else
        if('-' == id2_c)
          num1_o -= num2_o;
        else
        if('*' == id2_c)
          num1_o *= num2_o;
        else
        if('/' == id2_c)
          num1_o /= num2_o;
        else
        if('%' == id2_c)
          num1_o %= num2_o;
        w_name_n.s = z_n.to_string_s(num1_o);
        }
      else
      {
        // The second operand is always parsed with '-' as the sign argument, whatever the target's
        // type.
        num2_i = z_n.to_decimal_d(w_cal_n.s, '-', z_n.decimal_d(0), 1);
        if(!z_n.return_b)
          return 5;
        try
        {
          if('+' == id2_c)
            num1_i = num1_i.add(num2_i);
          else
          if('-' == id2_c)
            num1_i = num1_i.subtract(num2_i);
          else
          if('*' == id2_c)
            num1_i = num1_i.multiply(num2_i);
          else
          if('/' == id2_c)
            num1_i = num1_i.divide(num2_i, BigDecimal.ROUND_HALF_UP);
          else
          if('%' == id2_c)
            num1_i = num1_i.subtract(num1_i.divide(num2_i, BigDecimal.ROUND_HALF_UP));
          }
        catch(Exception ex)
        {
          z_n.err_s = z_n.message_s(ex);
          return 5;
          }
        if(0 == flag_i)
          num1_i = num1_i.setScale(id_i, BigDecimal.ROUND_HALF_UP);
        w_name_n.s = z_n.to_string_s(num1_i);
        int dot_i;
        // Truncation keeps id_i digits after the point. With "12.3456" and id_i 2, dot_i goes from
        // 2 to 5, giving "12.34". With id_i 0 the result is "12".
        if((1 == flag_i) && (-1 != (dot_i = z_n.index(w_name_n.s, '.'))))
        {
          if(0 < id_i)
            dot_i += (id_i + 1);
          w_name_n.s = z_n.substring_s(w_name_n.s, 0, dot_i);
          }
        }
      if(0 != w_set_data(w_name_n.s))
        return 5;
      if('}' == edit_c)
        return 0;
      if(!edit_word_b(w_cal_n, "+*-/%="))
        return 9;
      } while(z_n.equal_b(w_cal_n.s, "") || w_set_name_b(w_cal_n.s));
    return 9;
    }

  int read(ii_read_l read_n)
  {
    return read(read_n, 0);
    }

  int read(ii_read_l read_n, int read_type_i)
  {
    int ret_i;
    ii_zz_l w_value_n = new ii_zz_l();
    int i = 0;
    ArrayList name_ax = new ArrayList();
    // A result of 1 is passed through. Any other nonzero result becomes 5.
    if(0 != (ret_i = read_n.read()))
    {
      if(1 == ret_i)
        return 1;
      return 5;
      }
    z_n.csv_in_v(name_ax, read_n.read_data_s, read_n.read_file_s);
    while(true)
    {
      if(!edit_word_b(w_s_n, ",}"))
        return 9;
      // The first read_type_i template fields are skipped without consuming a CSV column.
      if(0 < read_type_i)
      {
        if('}' == edit_c)
          break;
        read_type_i--;
        continue;
        }
      // An empty name still consumes a column because i advances. Columns past the end of the row
      // give "".
      if(!z_n.equal_b(w_s_n.s, ""))
      {
        if(!w_set_name_b(w_s_n.s))
          return 9;
        if(i < z_n.count(name_ax))
          w_value_n.s = (String)z_n.get_n(name_ax, i);
        else
          w_value_n.s = "";
        if(0 != w_set_data(w_value_n.s))
          return 5;
        }
      if('}' == edit_c)
        break;
      i++;
      }
    return 0;
    }

  int replace(String out_table_s, String in_table_s, String name_s, String change_s, String chk1_s, String chk2_s)
  {
    String chk1_call_s = "", chk2_call_s = "";
    String[] name_sx, change_sx;
    String w_sql_s, ins1_s, ins2_s, up1_s;
    ii_zz_l w_where_n = new ii_zz_l();
    int ret_i;

    // Alias prefix for the output table. 'P' uses the full output table name, 'F' (below) uses its
    // last dotted part, and every other database uses "O.".
    z_mt_n.program_n.o_o_s = ('P' == z_n.db_c ? out_table_s : "O") + ".";
    if('F' == z_n.db_c)
    {
      // テーブル名の最後の部分を別名にする
      work_sx = z_n.split_sx(out_table_s, '.');
      z_mt_n.program_n.o_o_s = work_sx[z_n.count(work_sx) - 1] + ".";
      }
    // The "*O*." placeholder in chk1_s can only be replaced after the alias is known, so this step
    // must stay after the alias is set.
    chk1_s = z_n.replace_s(chk1_s, "*O*.", z_mt_n.program_n.o_o_s);
    if(z_n.equal_b(out_table_s, ""))
    {
      z_n.err_s = "output table name is null";
      return 1;
      }
    if(z_n.equal_b(in_table_s, ""))
    {
      z_n.err_s = "input table name is null";
      return 1;
      }
    if(z_n.equal_b(name_s, ""))
    {
      z_n.err_s = "keys name is null";
      return 1;
      }
    name_sx = z_n.split_sx(name_s, ',');
    change_sx = z_n.split_sx(change_s, ',');
    w_sql_s = "";
    if(!z_n.equal_b(chk1_s, ""))
      chk1_call_s = " AND (" + chk1_s + ")";
    if(!z_n.equal_b(chk2_s, ""))
      chk2_call_s = " AND (" + chk2_s + ")";
    // Step 1 marks output rows as cancelled. It is skipped for the PART2, ADD and CHANGE variants.
    // REPLACE_ALL and REPLACE_ALL2 cancel rows with no matching key in the input. The other
    // commands cancel rows that do have a match.
    if(!z_n.equal_b(cmd2_s, "REPLACE_PART2", "REPLACE_PART_ADD", "REPLACE_PART_ADD2"
          , "REPLACE_PART_CHANGE", "REPLACE_PART_CHANGE2"))
    {
      if('M' != z_n.db_c)
        w_sql_s = out_table_s + " ";
      w_sql_s += (z_n.equal_b(z_n.db_c, 'P', 'F') ? "" : "O ");
      w_sql_s = "UPDATE " + w_sql_s
        + " SET " + z_mt_n.z_update_s("CANCEL", "", "")
        + ('M' == z_n.db_c ? (" FROM " + out_table_s + " O") : "")
        + " WHERE"
        + (z_n.equal_b(cmd2_s, "REPLACE_ALL", "REPLACE_ALL2") ? " NOT" : "")
        + " EXISTS"
        + "(SELECT " + z_n.dot_string_s(name_sx[0]) + " FROM " + in_table_s + " I";
      w_where_n.s = " WHERE ";
      for(String name_s1 : name_sx)
      {
        w_sql_s += w_where_n.s + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1) + "=" + "I." + z_n.dot_string_s(name_s1);
        w_where_n.s = " AND ";
        }
      if(z_n.equal_b(cmd2_s, "REPLACE_PART", "REPLACE_PART_CANCEL"))
        w_sql_s += " AND I.Z_CANCEL<>' '";
      else
      if(z_n.equal_b(cmd2_s, "REPLACE_ALL"))
        w_sql_s += " AND I.Z_CANCEL=' '";
      // The ")" closes the EXISTS subquery, so chk2 filters input rows and chk1 filters the outer
      // output row. Only rows not already cancelled are touched.
      w_sql_s += (chk2_call_s + ")") + "AND " + z_mt_n.program_n.o_o_s + "Z_CANCEL=' '" + chk1_call_s;
      if(0 != (ret_i = z_mt_n.sql_n.sql_usr(w_sql_s, usr_s)))
        return ret_i;
      // REPLACE_PART_CANCEL does only the cancel step.
      if(z_n.equal_b(cmd2_s, "REPLACE_PART_CANCEL"))
        return ret_i;
      }
    // Step 2 updates matched rows. The join text is shared by the UPDATE ... FROM form ('M', 'P')
    // and the EXISTS subquery form.
    ins1_s = "";
    w_where_n.s = " FROM " + (('M' != z_n.db_c) ? "" : out_table_s + " O,") + in_table_s + " I WHERE ";
    for(String name_s1 : name_sx)
    {
      ins1_s += w_where_n.s + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1) + "=I." + z_n.dot_string_s(name_s1);
      w_where_n.s = " AND ";
      }
    ins2_s = ins1_s + chk2_call_s;
    if(!z_n.equal_b(z_n.trim_s(change_s), ""))
    {
      w_where_n.s = " AND(";
      for(String name_s1 : change_sx)
      {
        // Null-aware difference test: a column counts as changed when both values differ, or when
        // exactly one side is NULL.
        ins1_s += w_where_n.s + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1)
              + "<>" + "I." + z_n.dot_string_s(name_s1)
            + " OR " + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1) + " IS NULL"
              + " AND I." + z_n.dot_string_s(name_s1) + " IS NOT NULL"
            + " OR " + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1) + " IS NOT NULL"
              + " AND I." + z_n.dot_string_s(name_s1) + " IS NULL";
        w_where_n.s = " OR ";
        }
      // With change columns, a row is updated when any column differs or the row is cancelled.
      // Without them, only cancelled rows are revived.
      up1_s = ins1_s + " OR " + z_mt_n.program_n.o_o_s + "Z_CANCEL<>' ')";
      }
    else
      up1_s = ins1_s + " AND " + z_mt_n.program_n.o_o_s + "Z_CANCEL<>' '";
    // Commands ending in "2" also take input rows that are themselves cancelled.
    if(!z_n.ends_with_b(cmd2_s, "2"))
      up1_s += " AND I.Z_CANCEL=' '";
    // For databases other than 'M', 'P', 'L' and 'F' this ")" closes the EXISTS before chk1. 'L'
    // and 'F' close it after chk1 instead.
    up1_s += (chk2_call_s
      + (z_n.equal_b(z_n.db_c, 'M', 'P', 'L', 'F') ? "" : ")")) + chk1_call_s;
    if(z_n.equal_b(cmd2_s, "REPLACE_PART_CHANGE", "REPLACE_PART_CHANGE2"))
      up1_s += " AND " + z_mt_n.program_n.o_o_s + "Z_CANCEL=' '";
    else
    if(z_n.equal_b(cmd2_s, "REPLACE_PART_ADD", "REPLACE_PART_ADD2"))
      up1_s += " AND " + z_mt_n.program_n.o_o_s + "Z_CANCEL<>' '";
    w_sql_s = "UPDATE " + ('M' == z_n.db_c ? "" : out_table_s)
      + (z_n.equal_b(z_n.db_c, 'P', 'F') ? "" : " O")
      + " SET ";
    if(z_n.equal_b(z_n.db_c, 'M', 'P'))
    {
      w_sql_s += z_mt_n.z_update_s("ADD_CHANGE", z_mt_n.program_n.o_o_s, "");
      if(!z_n.equal_b(z_n.trim_s(change_s), ""))
      {
        for(String name_s1 : change_sx)
          w_sql_s += "," + z_n.dot_string_s(name_s1)
            + "=I." + z_n.dot_string_s(name_s1);
        }
      }
    else
    {
      // 'O' and 'I' set all columns at once from one correlated row subquery.
      if(z_n.equal_b(z_n.db_c, 'O', 'I'))
      {
        w_sql_s += "(" + z_mt_n.z_update_s("ADD_CHANGE1", z_mt_n.program_n.o_o_s, "");
        if(!z_n.equal_b(z_n.trim_s(change_s), ""))
        {
          for(String name_s1 : change_sx)
            w_sql_s += "," + z_n.dot_string_s(name_s1);
          }
        w_sql_s += ")=(SELECT " + z_mt_n.z_update_s("ADD_CHANGE2", z_mt_n.program_n.o_o_s, "");
        if(!z_n.equal_b(z_n.trim_s(change_s), ""))
        {
          for(String name_s1 : change_sx)
            w_sql_s += ",I." + z_n.dot_string_s(name_s1);
          }
        w_where_n.s = " FROM " + in_table_s + " I WHERE ";
        for(String name_s1 : name_sx)
        {
          w_sql_s += w_where_n.s + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1)
            + "=" + "I." + z_n.dot_string_s(name_s1);
          w_where_n.s = " AND ";
          }
        w_sql_s += chk2_call_s + ")";
        }
      else
      {
        w_sql_s += z_mt_n.z_update_s("ADD_CHANGE", z_mt_n.program_n.o_o_s, "");
        if(!z_n.equal_b(z_n.trim_s(change_s), ""))
        {
          for(String name_s1 : change_sx)
            w_sql_s += "," + z_n.dot_string_s(name_s1)
              + "=(SELECT I." + z_n.dot_string_s(name_s1) + ins2_s + ")";
          }
        }
      w_sql_s += " WHERE EXISTS(SELECT 'X' ";
      }
    w_sql_s += up1_s;
    if(z_n.equal_b(z_n.db_c, 'L', 'F'))
      w_sql_s += ")";
    if(0 != (ret_i = z_mt_n.sql_n.sql_usr(w_sql_s, usr_s)))
      return ret_i;
    // The CHANGE variants and REPLACE_PART_CANCEL stop before inserting new keys.
    if(z_n.equal_b(cmd2_s, "REPLACE_PART_CHANGE", "REPLACE_PART_CHANGE2"
        , "REPLACE_PART_CANCEL"))
      return ret_i;
    // Step 3 inserts input rows whose key is absent from the output table.
    w_sql_s = "INSERT INTO " + out_table_s + "(" + z_mt_n.z_insert_name_s();
    for(String name_s1 :  name_sx)
      w_sql_s += "," + z_n.dot_string_s(name_s1);
    if(!z_n.equal_b(change_s, ""))
    {
      for(String change_s1 : change_sx)
        w_sql_s += "," + z_n.dot_string_s(change_s1);
      }
    w_sql_s += ")SELECT " + z_mt_n.z_insert_value_s();
    for(String name_s1 :  name_sx)
      w_sql_s += "," + z_n.dot_string_s(name_s1);
    if(!z_n.equal_b(change_s, ""))
    {
      for(String change_s1 : change_sx)
        w_sql_s += "," + z_n.dot_string_s(change_s1);
      }
    w_sql_s += " FROM " + in_table_s + " I"
      + " WHERE NOT EXISTS(SELECT " + z_n.dot_string_s(name_sx[0]) + " FROM " + out_table_s;
    // 'P' needs no " O" here because its alias prefix is the table name itself.
    w_where_n.s = (('P' == z_n.db_c) ? "" : " O") + " WHERE ";
    for(String name_s1 :  name_sx)
    {
      w_sql_s += w_where_n.s + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1)
        + "=" + "I." + z_n.dot_string_s(name_s1);
      w_where_n.s = " AND ";
      }
    w_sql_s += ")";
    if(!z_n.ends_with_b(cmd2_s, "2"))
      w_sql_s += "AND I.Z_CANCEL=' '";
    w_sql_s += chk2_call_s;
    if(0 != (ret_i = z_mt_n.sql_n.sql_usr(w_sql_s, usr_s)))
      return ret_i;
    return ret_i;
    }

  int w_set_data(String name_s)
  {
    int ret_i = 0;

    ret_i = w_data_n.set_i(name_s, z_n);
    z_mt_n.trace_v(0
          , ":" + w_name_top_s + w_data_n.name_s + "=\"" + w_data_n.data_s + '"');
    // The MENU-only handling is skipped when the store returned 9.
    if(z_n.equal_b(z_n.main_program_s, "MENU")
      && (9 != ret_i))
    {
      if(!z_n.equal_b(w_kind_s, "WORK", "KEEP"))
        z_mt_n.program_n.display_v(2, w_data_n, w_kind_s);
      // data_save_s is captured only when the program's current kind is not already SET.
      if(z_n.equal_b(w_kind_s, "SET")
        && !z_n.equal_b(z_mt_n.program_n.now_kind_s, "SET"))
        w_data_n.data_save_s = w_data_n.data_s;
      if(z_n.equal_b(w_kind_s, "KEEP")
        && !z_mt_n.program_n.set_keep_b(z_n.substring_s(w_data_n.name_s, 1), name_s))
        ret_i = 9;
      }
    return ret_i;
    }

  int output_clear_v()
  {
    z_mt_n.program_n.output_record_cnt = 0;
    z_mt_n.program_n.output_column_cnt = 0;
    z_n.clear_v(z_mt_n.program_n.sql0_a);
    return 0;
    }

  int output()
  {
    ii_zz_l w_word_n = new ii_zz_l();
    ii_zz_l w_data_n = new ii_zz_l();
    ii_zz_l w_name_n = new ii_zz_l();

    // Column count restarts for each record, while the record count and sql0_a keep growing until
    // output_clear_v.
    z_mt_n.program_n.output_column_cnt = 0;
    do
    {
      if(!edit_word_b(w_word_n, ",}"))
        return 9;
      if(!get_data_b(w_data_n, w_name_n, w_word_n.s))
        return 9;
      z_n.add_v(z_mt_n.program_n.sql0_a, w_data_n.s);
      z_mt_n.program_n.output_column_cnt++;
      } while('}' != edit_c);
    z_mt_n.program_n.output_record_cnt++;
    return 0;
    }

  int write(ii_write_l write_n)
  {
    return write(write_n, 0);
    }

  int write(ii_write_l write_n, int no_s_i)
  {
    ii_zz_l w_data_n = new ii_zz_l();
    ii_zz_l w_name_n = new ii_zz_l();
    ii_zz_l w_comma_n = new ii_zz_l();
    ii_zz_l w_line_n = new ii_zz_l();
    ii_zz_l w_rr_n = new ii_zz_l();
    ii_zz_l w_str_n = new ii_zz_l();

    do
    {
      if(!edit_word_b(w_data_n, ",}"))
        return 9;
      // The first no_s_i fields are skipped and are not written.
      if(0 < no_s_i)
      {
        // フィールド省略
        if('}' == edit_c)
          break;
        no_s_i--;
        continue;
        }
      if(!get_data_b(w_name_n, w_rr_n, w_data_n.s))
        return 9;
      w_line_n.s += (w_comma_n.s
        + z_n.csv_out_s(w_str_n, w_name_n.s, write_n.write_file_s));
      // The separator before each field is whatever csv_out_s left in w_str_n for the previous
      // field. The first field gets w_comma_n's initial value.
      w_comma_n.s = w_str_n.s;
      if('}' == edit_c)
        break;
      } while(true);
    if(!write_n.write_b(w_line_n.s))
      return 5;
    return 0;
    }

  boolean edit_opt_b(ii_zz_l out_n)
  {
    ii_zz_l w_opt_n = new ii_zz_l();
    ii_zz_l w_name_n = new ii_zz_l();
    ii_zz_l w_value_n = new ii_zz_l();

    do
    {
      if(!edit_word_b(w_opt_n, ",}"))
        return false;
      if(z_n.equal_b(w_opt_n.s, ""))
      {
        z_n.err_s = "data name is null";
        return false;
        }
      if(!get_data_b(w_name_n, w_value_n, w_opt_n.s))
        return false;
      // Values are appended with no separator between them.
      out_n.s += w_name_n.s;
      if('}' == edit_c)
        break;
      } while(true);
    return true;
    }

  void table_found_v(String table_s)
  {
    z_n.err_s = "table (" + table_s + ") found";
    z_n.db_error_s = z_mt_n.db_n.found_s;
    }

  ii_z_l z_n;
  ii_z_mt_l z_mt_n;
  ii_zz_l w_s_n = new ii_zz_l();
  ii_data_l w_data_n;
  char edit_c = 0;
  String w_kind_s, cmd2_s, w_name_top_s = "";
  String[] work_sx;
  String usr_s;
  }

// vim: set noet ts=8 sw=8:
