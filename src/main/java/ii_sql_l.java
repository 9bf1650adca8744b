import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Runs SQL by JDBC on MariaDB (db_c 'L') and PostgreSQL (db_c 'P'), one connection for REAL and
 * one for TEST, each opened on first use with the work database of its side as the default
 * database (MariaDB) or schema (PostgreSQL, database postgres). Row values lose their trailing
 * blanks and NULL gives "". An error gives 5 with err_s and db_error_s (db_c and the driver's
 * error code, or its SQL state when the code is 0).
 */
public class ii_sql_l
{
  ii_z_l        sql_z_n;
  ii_z_mt_l     sql_z_mt_n;
  public ArrayList sql_a  = new ArrayList();
  Connection[]  con_nx    = new Connection[2];   // REAL, TEST

  public ii_sql_l(ii_z_l z_n, ii_z_mt_l z_mt_n)
  { sql_z_n    = z_n;
    sql_z_mt_n = z_mt_n;
  }

  public String m_real_dbo_zzzzzz_s()
  { return(sql_z_mt_n.db_n.db_s("?_M", "REAL", "", "ZZZZZZ", ".", sql_z_n.db_c, sql_z_n));
  }

  // The first row's columns go to sql_a.
  public int sql_dbo_zzzz(String sql)
  { return(run_i(sql_a, 0, "REAL", sql, null));
  }

  // Each row's last column is added to a.
  public int sql_dbo_zzzz(ArrayList a, String sql)
  { return(run_i(a, 1, "REAL", sql, null));
  }

  public int sql_usr(String sql, String usr_s)
  { return(run_i(sql_a, 0, usr_s, sql, null));
  }

  // kind_s is "FILE": each row is one TAB-separated line of file_s, opened as ii_write_l.open_b
  // does with mode_s.
  public int sql(ArrayList a, String kind_s, String real_test_s, String usr_s, String x_s
               , String sql_s, String file_s, String mode_s, String y_s)
  { ii_write_l write_n = new ii_write_l(sql_z_n);
    int        rc;

    if (!write_n.open_b(file_s, mode_s, "")) return(5);
    rc = run_i(a, 2, usr_s, sql_s, write_n);
    write_n.write_close_v();
    return(rc);
  }

  public void sql_close_v(int a, int b)
  { for (int i = 0; i < con_nx.length; i++)
    { try { if (con_nx[i] != null) con_nx[i].close(); } catch (Exception e) { }
      con_nx[i] = null;
    }
  }

  /**
   * Loads the ZZZZZZ_I_ETC_TABLE rows of mark_s for every side (' ') or this one (test_s) into a,
   * named without the mark. A row of this side comes first and hides one for every side.
   */
  public int select_etc(ArrayList a, String mark_s)
  { String sql_s = "SELECT SYSTEM_NAME,SYSTEM_DATA FROM " + m_real_dbo_zzzzzz_s() + "_I_ETC_TABLE"
                 + " WHERE SYSTEM_MARK=? AND SYSTEM_TEST IN(' ',?) AND Z_CANCEL=' '"
                 + " ORDER BY SYSTEM_TEST DESC";

    trace_v(sql_s);
    try (PreparedStatement st_n = connect_n("REAL").prepareStatement(sql_s))
    { st_n.setString(1, mark_s);
      st_n.setString(2, sql_z_n.test_s);
      ResultSet rs_n = st_n.executeQuery();
      while (rs_n.next())
      { if (!sql_z_mt_n.get_name_b(a, value_s(rs_n, 1)))
          sql_z_n.add_v(a, new ii_data_l(value_s(rs_n, 1), value_s(rs_n, 2), "", sql_z_n));
      }
      return(0);
    }
    catch (SQLException e)
    { return(error_i(e));
    }
  }

  // The connection of real_test_s ("TEST", else REAL), opened on first use.
  Connection connect_n(String real_test_s) throws SQLException
  { int    i = sql_z_n.equal_b(real_test_s, "TEST") ? 1 : 0;
    String db_s, url_s;

    if (con_nx[i] != null) return(con_nx[i]);
    db_s  = sql_z_mt_n.db_n.db_s("?_W", 0 == i ? "REAL" : "TEST", "", "ZZZZZZ", ".", sql_z_n.db_c, sql_z_n);
    db_s  = sql_z_n.substring_s(db_s, 0, sql_z_n.index(db_s, '.'));
    url_s = "//" + sql_z_n.server_name_s
          + (sql_z_n.equal_b(sql_z_n.instance_s, "") ? "" : ":" + sql_z_n.instance_s) + "/";
    if ('L' == sql_z_n.db_c) url_s = "jdbc:mariadb:" + url_s + db_s;
    else if ('P' == sql_z_n.db_c) url_s = "jdbc:postgresql:" + url_s + "postgres?currentSchema=" + db_s;
    else throw new SQLException("the dialect (" + sql_z_n.db_c + ") has no connection here", "08001");
    con_nx[i] = DriverManager.getConnection(url_s, sql_z_mt_n.db_n.admin_s
              , sql_z_mt_n.password_s(0 == i ? "REAL" : "TEST"));
    return(con_nx[i]);
  }

  /**
   * Runs sql_s. Each row read (at most sql_limit when it is above 0) goes by mode_i: 0 the first
   * row's columns to sql_a, 1 the last column to a, 2 a line to write_n. db_record_cnt and
   * db_affected_cnt both get the rows read, or the rows changed when there is no result set. On
   * MariaDB a duplicate key on INSERT changes 0 rows.
   */
  int run_i(ArrayList a, int mode_i, String real_test_s, String sql_s, ii_write_l write_n)
  { int cnt = 0;

    trace_v(sql_s);
    if (0 == mode_i) sql_z_n.clear_v(sql_a);
    try (Statement st_n = connect_n(real_test_s).createStatement())
    { if (0 < sql_z_n.sql_limit) st_n.setMaxRows(sql_z_n.sql_limit);
      if (st_n.execute(sql_s))
      { ResultSet rs_n = st_n.getResultSet();
        String[] row_sx = new String[rs_n.getMetaData().getColumnCount()];
        for (; rs_n.next(); cnt++)
        { for (int i = 0; i < row_sx.length; i++) row_sx[i] = value_s(rs_n, i + 1);
          if (0 == mode_i && 0 == cnt)
            for (String s : row_sx) sql_z_n.add_v(sql_a, s);
          if (1 == mode_i) sql_z_n.add_v(a, row_sx[row_sx.length - 1]);
          if (2 == mode_i && !write_n.write_b(String.join("\t", row_sx))) return(5);
        }
      }
      else cnt = st_n.getUpdateCount();
    }
    catch (SQLException e)
    { if (!('L' == sql_z_n.db_c && 1062 == e.getErrorCode()
            && sql_z_n.starts_with_b(sql_z_n.upper_s(sql_z_n.trim_s(sql_s)), "INSERT")))
        return(error_i(e));
    }
    sql_z_n.db_record_cnt = sql_z_n.db_affected_cnt = cnt;
    return(0);
  }

  String value_s(ResultSet rs_n, int i) throws SQLException
  { String s = rs_n.getString(i);
    return(s == null ? "" : s.replaceFirst(" +$", ""));
  }

  void trace_v(String sql_s)
  { if (1 == sql_z_n.sw_return_sql) sql_z_mt_n.trace_v(1, sql_s);
  }

  int error_i(SQLException e)
  { sql_z_n.err_s      = sql_z_n.message_s(e);
    sql_z_n.db_error_s = "" + sql_z_n.db_c + (0 == e.getErrorCode() ? e.getSQLState() : "" + e.getErrorCode());
    return(5);
  }
}
