/**
 * The CGI side of a run: an error ends it with a plain-text response on standard output.
 */
public class ii_cgi_l
{
  public void abort_v(String message_s)
  { System.out.print("Content-Type: text/plain; charset=UTF-8\r\n\r\n" + message_s + "\r\n");
    System.out.flush();
    System.exit(1);
  }
}
