import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Checks and codes of the option file and the passwords: MD5 and SHA-256 of the UTF-8 bytes of
 * texts, written as lowercase hex. Texts handed over as several pieces are joined by TAB.
 */
public class ii_password_l
{
  static byte[] digest_bx(String kind_s, String s)
  { try
    { return(MessageDigest.getInstance(kind_s).digest(s.getBytes(StandardCharsets.UTF_8)));
    }
    catch (Exception e)
    { throw new IllegalStateException(e);
    }
  }

  static String hex_s(byte[] bx)
  { StringBuilder b = new StringBuilder();
    for (byte c : bx) b.append(String.format("%02x", c & 0xff));
    return(b.toString());
  }

  /**
   * True when s is the MD5 of the ten option fields before it joined by TAB, as option_b stored
   * them in z (the first seven trimmed, the three passwords as written). For an option line whose
   * fields carry no blanks around them this is
   * printf '%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s' F1 F2 ... F10 | md5sum
   */
  public static boolean pwd32check_b(String s, ii_z_l z)
  { return(z.equal_b(z.trim_s(s), hex_s(digest_bx("MD5", String.join("\t"
          , z.lang_system_s, z.server_name_s, z.system_s, z.db_soft_s, z.setup_s, z.instance_s
          , z.system_name_s, z.password_real_s, z.password_test_s, z.password_link_s)))));
  }

  // The first 15 digits of the MD5 of a, b and c.
  public static String pwd15_s(String a, String b, String c, ii_z_l z)
  { return(z.substring_s(hex_s(digest_bx("MD5", a + "\t" + b + "\t" + c)), 0, 15));
  }

  // "OK" when s is the SHA-256 of the SETUP field, else "NG".
  public static String pwd64_s(String s, ii_z_l z)
  { return(z.equal_b(s, hex_s(digest_bx("SHA-256", z.setup_s))) ? "OK" : "NG");
  }

  // The SHA-256 of a, b and c.
  public static String pwd_s(String a, String b, String c, ii_z_l z)
  { return(hex_s(digest_bx("SHA-256", a + "\t" + b + "\t" + c)));
  }

  /**
   * "IN" gives the UTF-8 bytes of s XORed with the MD5 of name_s+setup_s (repeated), as hex;
   * "OUT" turns that hex back into s. "" stays "", and hex that cannot be read gives "".
   */
  public static String pwddb_s(String s, String name_s, ii_z_l z, String in_out_s)
  { byte[] key_bx = digest_bx("MD5", name_s + z.setup_s);
    byte[] bx;

    if (z.equal_b(s, "")) return("");
    if (z.equal_b(in_out_s, "IN"))
    { bx = s.getBytes(StandardCharsets.UTF_8);
      for (int i = 0; i < bx.length; i++) bx[i] ^= key_bx[i % key_bx.length];
      return(hex_s(bx));
    }
    bx = new byte[z.length(s) / 2];
    try
    { for (int i = 0; i < bx.length; i++)
        bx[i] = (byte)(Integer.parseInt(z.substring_s(s, 2 * i, 2), 16) ^ key_bx[i % key_bx.length]);
    }
    catch (NumberFormatException e)
    { return("");
    }
    return(new String(bx, StandardCharsets.UTF_8));
  }
}
