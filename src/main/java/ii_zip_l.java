/*
 * Zips or unzips by the path given to zip: a name ending in ".zip" in any case is extracted into a
 * directory of the same name without ".zip", and any other name must be a directory, which is
 * packed into that name plus ".zip". Both return 0 on success and 1 on failure with a message in
 * z_n.err_s. The three dir_to_zip overloads all write through the one zos_n opened by the first.
 */
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ii_zip_l
{ 
    int      zip_rc = 0       ;
    String   name_s = null    ;
    File     name_n = null    ;
    File     zip_n  = null    ;
    File     dir_n  = null    ;

    FileOutputStream  fos_n   = null;
    ZipOutputStream   zos_n   = null;
    ii_z_l    z_n       = null;

  public ii_zip_l (ii_z_l z_n)
  { this.z_n = z_n;
      return;
  }
  public int zip(String file_s)
  {
    zip_rc = 0;
    name_s = file_s;
    name_n = new File(name_s);
    if(true == z_n.ends_with_b(z_n.lower_s(name_s),".zip"))
    {
        // file_s の zip を解凍する
        return(zip_to_dir());
    }
    else
    {
        // file_s を zip する
        return(dir_to_zip());
    }
  }
  int zip_to_dir()
  {
    String   dir_name_s  = null  ;
    FileInputStream  fis_n   = null  ;
    dir_name_s           = z_n.substring_s(name_s,0,z_n.length(name_s)-4);
    try {
      //  name_s      = c:\a\b.txt.zip
      //  dir_name_s  = c:\a\b.txt
      //            が示すディレクトリが存在すれば、破棄する。
      dir_n = new File(dir_name_s);
      if(!name_n.isFile())
      {
        z_n.err_s = "not file ("+name_s+")";
        return(1);
      }

      // File.delete removes only an empty directory, so a non-empty one is kept and extracted
      // files are written over what is there.
      if (dir_n.isDirectory()) { dir_n.delete(); }
      dir_n.mkdirs();

      // ZIP ファイル名
      fis_n = new FileInputStream(name_n);
      ZipInputStream  zis_n = new ZipInputStream(fis_n);
      // Each entry name goes through entry_file_n, so a name like "../x" that resolves outside
      // dir_n throws and ends extraction with code 1, leaving files already written.
      for(ZipEntry e_n;(e_n=zis_n.getNextEntry())!=null;)
      {
        String name1_s = e_n.getName();
        if (e_n.isDirectory()) { entry_file_n(dir_n, name1_s).mkdirs(); }
        else
        {
          // Parent folders are made for each file, since an archive may list files without their
          // directory entries.
          File   file_n   = entry_file_n(dir_n, name1_s);
          byte   data_a[] = new byte[256];
          int    len_i = 0;
          // NT の ZIP の作業
          file_n.getParentFile().mkdirs();
          fos_n = new FileOutputStream( file_n );
          while ( (len_i = zis_n.read( data_a )) > 0){fos_n.write( data_a , 0 , len_i );}
          fos_n.close();
          fos_n = null;
        }
      }
      zis_n.closeEntry();
    }
    catch (Exception e)
    {
      z_n.err_s = z_n.message_s(e);
      zip_rc  = 1;
    }

    // Streams are closed after the catch so they are released on failure too; fos_n is still open
    // only if a write failed.
    try{ if ( fis_n != null )  {fis_n.close(); } } catch (Exception e) {  }
         fis_n  = null;
    try{ if ( fos_n != null )  {fos_n.close(); } } catch (Exception e) {  }
         fos_n  = null;
    return(zip_rc);
  }
  /**
   * Resolves an entry under base_n and throws unless its canonical path is base_n itself or lies
   * below it.
   */
  private File entry_file_n(File base_n, String entry_s) throws IOException
  {
    File   file_n = new File(base_n, entry_s);
    String base_s = base_n.getCanonicalPath();
    String path_s = file_n.getCanonicalPath();
    if (!path_s.equals(base_s) && !path_s.startsWith(base_s + File.separator))
    { throw new IOException("entry outside directory ("+entry_s+")");
    }
    return(file_n);
  }
  int dir_to_zip()
  {
    String    zip_name_s = name_s+".zip"  ;
    // file_s が示すディレクトリのファイルを zip する
    try
    {
      // zipファイルが存在していれば、消去する。
      if(!name_n.isDirectory())
      { z_n.err_s = "not directory ("+name_s+")";
        return(1);
      }
      // An old archive of the same name is deleted before the new one is written.
      zip_n = new File(zip_name_s);
      if(zip_n.isFile())
      { zip_n.delete();
      }

      // ZIP ファイル名
      zos_n  = new ZipOutputStream(new FileOutputStream(zip_n));
      // The root is passed with dir_i 0, so its contents get names relative to it and the root
      // itself gets no entry.
      zip_rc = dir_to_zip(name_n,0);
    }
    catch (Exception e)
    {
      z_n.err_s = z_n.message_s(e);
      zip_rc  = 1;
    }
    // closeEntry, flush and close each swallow their own errors, so a failure in one does not skip
    // the others.
    try { if (zos_n != null) { zos_n.closeEntry(); } } catch (Exception e) {}
    try { if (zos_n != null) { zos_n.flush(); } } catch (Exception e) {}
    try { if (zos_n != null) { zos_n.close(); } } catch (Exception e) {}
        zos_n = null;
    return(zip_rc);
  }
  /**
   * With dir_i 1 the directory's own entry is written first, then its children: subdirectories
   * recurse with 1 and files go through dir_to_zip(File). The first failure stops the walk and is
   * returned.
   */
  int dir_to_zip(File dir_n,int dir_i)
  { File files[];    //ファイル・ディレクトリ一覧

    // まず、自分自身をZIPする。
    if(1==dir_i)
    { 
      if(0 != dir_to_zip(dir_n))
     { return(1);
       }
    }

    if(dir_n.isDirectory())
    {   // 指定したファイルがディレクトリの場合
      files = dir_n.listFiles();
      // 配下のファイル・ディレクトリを取得
        for (File name_n : files)
        { if(name_n.isDirectory())
          { //ファイル・ディレクトリ一覧からディレクトリを取得
            if(0 != dir_to_zip(name_n,1))
            { return(1);
            }
          }
          else
          { if(0 != dir_to_zip(name_n))
            { return(1);
            }
          }
        }
      }
    return(0);
  }

  // file 単位
  int dir_to_zip(File file_n)
  {
    int   len_i;
    // Compression level 6 is set before each entry; directory entries are written with no data.
    zos_n.setLevel(6);
    try
    {
      // The name is cut by the length of the directory's absolute path plus z_n.dir_s.
      // "c:\a\b\x\y.txt" under "c:\a\b" gives "x\y.txt". Directories get a trailing "/".
      ZipEntry entry_n = new ZipEntry( z_n.substring_s(file_n.getAbsolutePath() ,
                           z_n.length(name_n.getAbsolutePath()+z_n.dir_s))
                           +(file_n.isDirectory() ? "/" : "") );

      zos_n.putNextEntry(entry_n);
      if (!file_n.isDirectory())
      { byte buffer_a[] = new byte[1024];    // バッファサイズは適当
        // 圧縮対象ファイルの InputStream
        try (BufferedInputStream bis_n = new BufferedInputStream(new FileInputStream(file_n)))
        { while ((len_i = bis_n.read( buffer_a, 0, buffer_a.length)) !=  -1) {zos_n.write(buffer_a,0,len_i);}
        }
      }
      zos_n.closeEntry();
    }
    catch (Exception e)
    {
      z_n.err_s = z_n.message_s(e);
      return(1);
    }
    return(0);
  }
}
