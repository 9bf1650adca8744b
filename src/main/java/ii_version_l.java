/**
 * Answers a request made of exactly two arguments that both read VERSION in any case, by writing a
 * version file named after main_program_s under the I/TMP folder and returning true; other
 * arguments return false. ICHART gets VERSION_CHART, IPRINT gets VERSION_PRINT, and other programs
 * get VERSION1 and VERSION2 joined by a tab, "27\t1".
 */
public class ii_version_l
{
   public static final int VERSION2      =  1;
   public static final int VERSION1      = 27;
   public static final int VERSION_PRINT = 10;
   public static final int VERSION_CHART =  1;

   public static boolean version_b( String []a, ii_z_l z_n )
   { if(2 == z_n.count(a))
     { if( true == z_n.equal_b(z_n.upper_s(a[0]),"VERSION")
        && true == z_n.equal_b(z_n.upper_s(a[1]),"VERSION") )
       { String file_name_s = z_n.os_drive_s+z_n.dir_s+"I"+z_n.dir_s
                            + "TMP"+z_n.dir_s
                            + "VERSION_"+z_n.main_program_s+".TXT";

         ii_write_l w_n = new ii_write_l(z_n);
         if( true == w_n.open_b(file_name_s,"OT","/") )
         { if( true == z_n.equal_b(z_n.main_program_s,"ICHART") )
           {
             w_n.write_b(""+ VERSION_CHART);
           }
           else
           if( true == z_n.equal_b(z_n.main_program_s,"IPRINT") )
           {
             w_n.write_b(""+ VERSION_PRINT);
           }
           else
           {
             // now version
             w_n.write_b(""+VERSION1+"\t"+VERSION2);
           }
           w_n.write_close_v();
         }
         // true is returned even when the file could not be opened.
         return(true);
       }
     }
     return(false);
   }
}
