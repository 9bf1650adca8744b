import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the chart program of the product (ICHART), which ICHART{}/IPRINT{} start from
 * I/BIN/I27JAVA.jar. "VERSION VERSION" writes VERSION_ICHART.TXT through ii_version_l; otherwise
 * it prints its option and each file it was given with the file's line count.
 */
public class ichart_l
{
  public static void main(String[] a) throws Exception
  { ii_z_l z_n = new ii_z_l();
    z_n.main_program_s = "ICHART";
    if (ii_version_l.version_b(a, z_n)) return;
    for (String s : a)
    { Path p = Paths.get(s);
      System.out.println(Files.isRegularFile(p)
        ? "ICHART file " + s + " " + Files.readAllLines(p, StandardCharsets.UTF_8).size()
        : "ICHART option " + s);
    }
  }
}
