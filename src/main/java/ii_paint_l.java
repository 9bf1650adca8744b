/**
 * The type of ii_z_mt_l.mouse_paint_n, which nothing in this program calls.
 */
public class ii_paint_l
{
}
