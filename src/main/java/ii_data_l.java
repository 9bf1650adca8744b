import java.math.BigDecimal;

/**
 * One item of a program: work (W..), common (#..), switch (%..), fixed (@..) or keep (!..).
 * type1_s: '+' unsigned and '-' signed decimal with length2 decimals, 'F' float, 'E' date
 * YYYYMMDD, any other text.
 */
public class ii_data_l
{
  public String name_s      = "";
  public String data_s      = "";
  public String data_save_s = "";
  public String type1_s     = " ";
  public char   type2_c     = ' ';
  public char   mark1_c     = ' ';
  public char   mark2_c     = ' ';
  public String mark3_s     = "";
  public String mark4_s     = "";
  public String alias_s     = "";
  public String select_s    = "";
  public String where_s     = "";
  public int    length0     = 0;
  public int    length1     = 0;
  public int    length2     = 0;
  public int    row         = 0;    // the screen row; 0 is not drawn
  public int    column      = 0;
  public int    color       = 0;

  public ii_data_l()
  {
  }

  public ii_data_l(String name_s, ii_z_l z_n)
  { this(name_s, "", "", z_n);
  }

  public ii_data_l(String name_s, String data_s, String type1_s, ii_z_l z_n)
  { this.name_s = name_s;
    this.data_s = data_s;
    if (!z_n.equal_b(type1_s, "")) this.type1_s = type1_s;
  }

  public ii_data_l(String name_s, String data_s, String type1_s, int row, int column
                 , int length0, int length1, int color, ii_z_l z_n)
  { this(name_s, data_s, type1_s, z_n);
    this.row     = row;
    this.column  = column;
    this.length0 = length0;
    this.length1 = length1;
    this.color   = color;
  }

  /**
   * Stores s: 0 stored, 5 when s does not fit the type (err_s says why), 9 when the item may not
   * be set.
   */
  public int set_i(String s, ii_z_l z_n)
  { if (z_n.starts_with_b(name_s, "@"))
    { z_n.err_s = "not set (data name @..) \"" + name_s + "\"";
      return(9);
    }
    char type_c = z_n.get_c(type1_s, 0);
    if (z_n.equal_b(type_c, '+', '-') && !z_n.equal_b(z_n.trim_s(s), ""))
    { BigDecimal d = z_n.to_decimal_d(s, type_c, z_n.decimal_d(0), 1);
      if (!z_n.return_b) return(5);
      if (length2 < d.stripTrailingZeros().scale())
      { z_n.err_s = "over (decimal " + length2 + ") \"" + s + "\" " + name_s;
        return(5);
      }
      s = z_n.to_string_s(d.setScale(length2));
    }
    else if ('F' == type_c)
    { z_n.to_double_o(s, 1, 0);
      if (!z_n.return_b) return(5);
      s = z_n.trim_s(s);
    }
    else if ('E' == type_c && !z_n.equal_b(z_n.trim_s(s), "")
          && z_n.equal_b(z_n.date_good_s(s, 0), ""))
    { z_n.err_s = "bad (date) \"" + s + "\" " + name_s;
      return(5);
    }
    data_s = s;
    return(0);
  }

  // The colour of the item: a palette number of z_n.Brush_nx.
  public void color_v(String s, ii_z_l z_n)
  { int color_i = z_n.to_int(s, '+', color, 1);
    if (z_n.return_b && (z_n.Brush_nx == null || color_i < z_n.Brush_nx.length)) color = color_i;
  }
}
