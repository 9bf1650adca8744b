import java.awt.event.KeyEvent;

/**
 * Types keys into the key handling of the window, as _CLICK gives them: "{ESC}" is the escape
 * key, and any other character the key of that character.
 */
public class ii_keyboard_l
{
  ii_z_mt_l z_mt_n;

  public ii_keyboard_l(ii_z_mt_l z_mt_n)
  { this.z_mt_n = z_mt_n;
  }

  public void auto_v(int mode, String keys_s)
  { for (int i = 0; i < keys_s.length(); i++)
    { int key_i = KeyEvent.getExtendedKeyCodeForChar(keys_s.charAt(i));
      if (keys_s.startsWith("{ESC}", i))   { key_i = KeyEvent.VK_ESCAPE; i += 4; }
      if (z_mt_n.sc_n != null) z_mt_n.sc_n.key_v(key_i);
    }
  }
}
