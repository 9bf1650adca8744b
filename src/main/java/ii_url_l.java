/*
 * Downloads a URL into a file under url_z_n's temporary path, optionally through an HTTP proxy and
 * optionally after sending a request body. It returns 0 on success or 1 on any exception, with
 * url_z_n.err_s naming the failed step followed by the exception message.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public class ii_url_l
{
  int	   url_rc               = 0;
  ii_z_l   url_z_n;
  ii_z_mt_l url_z_mt_n;

  public ii_url_l (ii_z_l z_n, ii_z_mt_l z_mt_n)
  {
    url_z_n     = z_n;
    url_z_mt_n = z_mt_n;
  }

  public int url (String url_out_file_s, String proxy_host_s
       , String url_address_s, String post_s, String post_file_name_s)
  { URL                url_n;
    URLConnection      urlCon_n;
    BufferedInputStream   bis_n;
    String temp_file_name_s;
    byte                  data_a [];
    int                   ires_i;

    if(true == url_z_n.equal_b(url_out_file_s,""))
    { temp_file_name_s = url_z_n.substring_s(url_address_s
        ,url_z_n.last_index(url_address_s,"/")+1);

      if(true == url_z_n.equal_b(temp_file_name_s,"")
              || -1 != url_z_n.index(temp_file_name_s,'?'))
      { temp_file_name_s = "INDEX.HTML";
      }
      url_out_file_s   = temp_file_name_s;
    }
    // The name is recorded before the request, so it is set even when the download then fails.
    url_z_mt_n.program_n.url_s = url_out_file_s;
    temp_file_name_s = ""+url_z_n.get_tmp_path_s(url_z_n.dir_s)
                       + url_out_file_s;

    url_rc = 0;
    data_a = new byte[2048];
    try
    { // URLへの接続オブジェクトを作成する
      // err_s is set before each step that can throw, so the catch block reports which step
      // failed.
      url_z_n.err_s = "URL("+url_address_s+")";
      url_n = new URL(url_address_s);
      if(false == url_z_n.equal_b(proxy_host_s,""))
      { // Proxy設定
        url_z_n.err_s = "Proxy("+proxy_host_s+")";
        urlCon_n = url_n.openConnection(
                 new Proxy(Proxy.Type.HTTP,
                 new InetSocketAddress(proxy_host_s, 8080)));
      }
      else { urlCon_n = url_n.openConnection(); }
      // post_s is sent only when post_file_name_s is exactly "POST"; the writer is closed so the
      // body is complete before getInputStream reads the response.
      if(true == url_z_n.equal_b(post_file_name_s,"POST"))
      { /* HTTP Connection への出力を設定する
         : 加えて , リクエストメソッドが HTTP POST となる */
        urlCon_n.setDoOutput(true);
        // リクエストパラメータを指定の出力ストリームに送信する
        // 解放する ( 接続のクローズではない )
        try (OutputStreamWriter osw_n =
               new OutputStreamWriter(urlCon_n.getOutputStream()))
        { osw_n.write(post_s);
        }
      }
      /* 指定した URL から InputStream 経由のバイナリデータ送信
         : デフォルトでは GET メソッドが適用される */
      bis_n = new BufferedInputStream(urlCon_n.getInputStream());
      /* HTML データを BufferedOutputStream を利用して
         temp_file_name_s が示すファイルにバイナリとして出力する */
      url_z_n.err_s = "BufferedOutputStream("+temp_file_name_s+")";
      // Both streams are closed even if the copy throws; each read fills up to 2048 bytes and -1
      // ends the loop.
      try (bis_n; BufferedOutputStream bos_n = new BufferedOutputStream
             (new FileOutputStream(temp_file_name_s)))
      { for (;;)
        {
          ires_i = bis_n.read(data_a,0, data_a.length);
          if(-1 == ires_i) break;
          bos_n.write(data_a,0,ires_i);
        }
        url_z_n.err_s = "Colse()";
      }
    }
    catch(Exception e)
    { url_z_n.err_s   = url_z_n.err_s+":"+url_z_n.message_s(e);
      url_rc = 1;
    }
    return(url_rc);
  }
}
