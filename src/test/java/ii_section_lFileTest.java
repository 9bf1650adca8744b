/*
 * Runs READ, WRITE, OUTPUT, URL, ZIP, XML and JSON lines as menu programs on MariaDB and checks
 * the items they set, the files they leave and the errors that stop them. Input files sit in a
 * JUnit temporary directory, while a file named without a directory lands in the run's TMP
 * directory, found through tmp_n. The URL test runs a local HttpServer that echoes the method and
 * body, and stops it before any assertion. Each run's window is closed before the next one starts.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** READ, WRITE, OUTPUT, URL, ZIP, XML and JSON as lines of the menu program. */
class ii_section_lFileTest
{
  @TempDir Path d_n;

  // A run that ended normally shows the lang OK_0 text.
  static void ok_v(ixmenu_l sc_n)
  { assertEquals(sc_n.z_n.get_n(sc_n.z_n.lang_a, sc_n.z_mt_n.txt_ok_0), sc_n.status_s, sc_n.z_n.err_s);
  }

  static Path tmp_n(ixmenu_l sc_n)
  { return Path.of(sc_n.z_n.get_tmp_path_s(sc_n.z_n.dir_s));
  }

  @Test
  void read_and_write_keep_their_files_for_the_run_and_read_ends_it_at_the_end() throws Exception
  { Path in_n = Files.writeString(d_n.resolve("IN.CSV"), "\"x,y\",\"q\"\"z\",12\nb\n");
    Path tab_n = Files.writeString(d_n.resolve("IN.TXT"), "t1\tt,2\n");
    Path out_n = Files.writeString(d_n.resolve("OUT.CSV"), "old\n");
    ixmenu_l sc_n = ii_test_l.menu_n('L', "TEST", "READ{'" + in_n + "',WA,WB,WC}"
      , "READ{'" + tab_n + "',WG,WH}", "WRITE{'" + out_n + "',WA,WB,' s',WG}"
      , "WRITE{'" + out_n + "',WH}", "WRITE{'T.TXT',WA,WH}", "READ{'" + in_n + "',WA,WC}"
      , "READ{'" + in_n + "',WA}", "SET{WA='not run'}");
    ok_v(sc_n);
    assertEquals("b", ii_test_l.data_s(sc_n, "WA"));
    assertEquals("q\"z", ii_test_l.data_s(sc_n, "WB"));
    assertEquals("", ii_test_l.data_s(sc_n, "WC"));
    // The file's old line is gone and the second WRITE adds a line after the first. Fields holding
    // a comma or quote, and ' s', are quoted, with inner quotes doubled.
    assertEquals(List.of("\"x,y\",\"q\"\"z\",\" s\",t1", "\"t,2\""), Files.readAllLines(out_n));
    assertEquals(List.of("x,y\tt,2"), Files.readAllLines(tmp_n(sc_n).resolve("T.TXT")));
    // Both lists are empty once the run is over, so no file is left held.
    assertTrue(sc_n.z_mt_n.read_a.isEmpty() && sc_n.z_mt_n.write_a.isEmpty());
    ii_test_l.close_v(sc_n);
    sc_n = ii_test_l.menu_n('L', "TEST", "READ{'" + d_n.resolve("NO.CSV") + "',WA}");
    assertTrue(sc_n.z_n.err_s.startsWith("not open read (" + d_n.resolve("NO.CSV")), sc_n.z_n.err_s);
    ii_test_l.close_v(sc_n);
  }

  @Test
  void output_adds_rows_and_output_clear_empties_them() throws Exception
  { ixmenu_l sc_n = ii_test_l.menu_n('L', "TEST", "OUTPUT{'a','b'}", "OUTPUT_CLEAR{}"
      , "SET{WA='x'}", "OUTPUT{WA,1}", "OUTPUT{'c'}");
    ok_v(sc_n);
    // Only the lines after OUTPUT_CLEAR count. Each value is one entry of sql0_a, and each OUTPUT
    // line is one record.
    assertEquals(List.of("x", "1", "c"), sc_n.z_mt_n.program_n.sql0_a);
    assertEquals(2, sc_n.z_mt_n.program_n.output_record_cnt);
    ii_test_l.close_v(sc_n);
  }

  @Test
  void url_stores_the_answer_to_get_and_post_and_names_the_step_that_failed() throws Exception
  { HttpServer s_n = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    s_n.createContext("/", e ->
    { byte[] b = (e.getRequestMethod() + " " + new String(e.getRequestBody().readAllBytes())).getBytes();
      e.sendResponseHeaders(200, b.length);
      e.getResponseBody().write(b);
      e.close();
    });
    s_n.start();
    String a_s = "http://127.0.0.1:" + s_n.getAddress().getPort() + "/x";
    ixmenu_l sc_n;
    try
    { sc_n = ii_test_l.menu_n('L', "TEST", "URL{'G.TXT','','" + a_s + "','k=v',''}"
        , "URL{'P.TXT','','" + a_s + "','k=v','POST'}");
    }
    finally { s_n.stop(0); }
    ok_v(sc_n);
    assertEquals("GET ", Files.readString(tmp_n(sc_n).resolve("G.TXT")));
    assertEquals("POST k=v", Files.readString(tmp_n(sc_n).resolve("P.TXT")));
    ii_test_l.close_v(sc_n);
    sc_n = ii_test_l.menu_n('L', "TEST", "URL{'G.TXT','','" + a_s + "','',''}");
    assertEquals(1, sc_n.z_mt_n.url_n.url_rc);
    assertTrue(sc_n.z_n.err_s.startsWith("URL(" + a_s + "):"), sc_n.z_n.err_s);
    ii_test_l.close_v(sc_n);
  }

  @Test
  void zip_packs_a_directory_and_unpacks_an_archive_but_no_entry_outside_it() throws Exception
  { Files.writeString(Files.createDirectories(d_n.resolve("A").resolve("S")).resolve("F.TXT"), "f");
    try (ZipOutputStream z_n = new ZipOutputStream(Files.newOutputStream(d_n.resolve("BAD.zip"))))
    { z_n.putNextEntry(new ZipEntry("../OUT.TXT"));
      z_n.write('x');
    }
    // The directory is given relative to the working directory. The archive lands beside it, and
    // its entries are relative to A.
    ixmenu_l sc_n = ii_test_l.menu_n('L', "TEST", "ZIP{'" + Path.of("").toAbsolutePath().relativize(d_n.resolve("A")) + "'}");
    ok_v(sc_n);
    try (ZipFile z_n = new ZipFile(d_n.resolve("A.zip").toFile()))
    { assertEquals(List.of("S/", "S/F.TXT"), z_n.stream().map(ZipEntry::getName).sorted().toList());
    }
    ii_test_l.close_v(sc_n);
    // Renamed so that unpacking creates a B directory next to A.
    Files.move(d_n.resolve("A.zip"), d_n.resolve("B.zip"));
    sc_n = ii_test_l.menu_n('L', "TEST", "ZIP{'" + d_n.resolve("B.zip") + "'}"
      , "ZIP{'" + d_n.resolve("BAD.zip") + "'}");
    assertEquals("f", Files.readString(d_n.resolve("B").resolve("S").resolve("F.TXT")));
    assertTrue(sc_n.z_n.err_s.contains("entry outside directory (../OUT.TXT)"), sc_n.z_n.err_s);
    // The ../ entry is refused, and nothing is written outside the unpack directory.
    assertFalse(Files.exists(d_n.resolve("OUT.TXT")));
    ii_test_l.close_v(sc_n);
    // A link to a missing target makes ZIP of C fail with the link's path in the error.
    Files.createSymbolicLink(Files.createDirectories(d_n.resolve("C")).resolve("L"), d_n.resolve("NONE"));
    sc_n = ii_test_l.menu_n('L', "TEST", "ZIP{'" + d_n.resolve("C") + "'}");
    assertTrue(sc_n.z_n.err_s.contains(d_n.resolve("C").resolve("L").toString()), sc_n.z_n.err_s);
    assertNotEquals(sc_n.z_n.get_n(sc_n.z_n.lang_a, sc_n.z_mt_n.txt_ok_0), sc_n.status_s);
    ii_test_l.close_v(sc_n);
  }

  @Test
  void xml_sets_items_from_elements_and_attributes_and_stops_on_a_wrong_closing_tag() throws Exception
  { ixmenu_l sc_n = ii_test_l.menu_n('L', "TEST", "XML{'<r><n>3</n><n>4</n><a>1 &amp; 2</a>"
      + "<b id=\"7\" k=\"v w\">t</b><c><d>x</d></c></r>',W.N,W.A,W.B,W.ID,W.K,W.C}");
    ok_v(sc_n);
    assertEquals("3,4", ii_test_l.data_s(sc_n, "W.N"));
    assertEquals("1 & 2", ii_test_l.data_s(sc_n, "W.A"));
    assertEquals("t", ii_test_l.data_s(sc_n, "W.B"));
    assertEquals("7", ii_test_l.data_s(sc_n, "W.ID"));
    assertEquals("v w", ii_test_l.data_s(sc_n, "W.K"));
    assertEquals("<d>x</d>", ii_test_l.data_s(sc_n, "W.C"));
    ii_test_l.close_v(sc_n);
    // _URL_DECODE puts real line breaks (%0A) between the tags.
    sc_n = ii_test_l.menu_n('L', "TEST", "SET{_URL_DECODE=\"<r>%0A<n>3</n>%0A</r>\",WX=_URL_DECODE}", "XML{WX,W.N}");
    assertEquals("3", ii_test_l.data_s(sc_n, "W.N"));
    ii_test_l.close_v(sc_n);
    sc_n = ii_test_l.menu_n('L', "TEST", "XML{'<r><a>1</b></r>',W.A}");
    assertEquals("not equal <a>!=</b>", sc_n.z_n.err_s);
    ii_test_l.close_v(sc_n);
  }

  @Test
  void json_sets_items_from_values_nested_objects_and_arrays_and_needs_names() throws Exception
  { ixmenu_l sc_n = ii_test_l.menu_n('L', "TEST", "JSON{'{\"s\" : \"q\\\"z\",\"o\":{\"c\":2},"
      + "\"l\":[{\"n\":1},{\"n\":2,\"m\":\"y\"}]}',W.S,W.O,W.N,W.M}");
    ok_v(sc_n);
    assertEquals("q\"z", ii_test_l.data_s(sc_n, "W.S"));
    assertEquals("{\"c\":2}", ii_test_l.data_s(sc_n, "W.O"));
    assertEquals("1,2", ii_test_l.data_s(sc_n, "W.N"));
    assertEquals("y", ii_test_l.data_s(sc_n, "W.M"));
    ii_test_l.close_v(sc_n);
    // With W.O not asked for, c inside o is found by its own name, and z after the nested object
    // is still read. The trailing \\ decodes to one backslash.
    sc_n = ii_test_l.menu_n('L', "TEST", "JSON{'{\"b\":\"x\\\\\",\"k\":[3,4],\"o\":{\"c\":2},\"z\":\"e\"}',W.B,W.C,W.Z}"
      , "SET{_URL_DECODE=\"%7B%0A%22p%22:1%0A%7D\",WJ=_URL_DECODE}", "JSON{WJ,W.P}");
    ok_v(sc_n);
    assertEquals("x\\", ii_test_l.data_s(sc_n, "W.B"));
    assertEquals("2", ii_test_l.data_s(sc_n, "W.C"));
    assertEquals("e", ii_test_l.data_s(sc_n, "W.Z"));
    assertEquals("1", ii_test_l.data_s(sc_n, "W.P"));
    ii_test_l.close_v(sc_n);
    // A JSON line with no item names stops with this error.
    sc_n = ii_test_l.menu_n('L', "TEST", "JSON{'{\"s\":1}'}");
    assertEquals("data not found", sc_n.z_n.err_s);
    ii_test_l.close_v(sc_n);
  }
}
