/**
 * The type of ii_z_mt_l.listbox_n, which nothing in this program calls.
 */
public class ii_listbox_l
{
}
