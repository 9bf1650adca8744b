public class ii_section_l {
	ii_z_l z_n;
	ii_z_mt_l z_mt_n;

	String cmd2_s;
	int rc;
	String usr_s;
	int sw;

	int CHECK_RC = 10;

	private static String sql_text_s(String s) {
		return s == null ? null : s.replace("'", "''");
	}

	public int insert(String table_name_s,String name_s){
      String DOTL = "";
      String cmd_s = "INSERT INTO " + table_name_s + "(" + z_mt_n.z_insert_name_s();
      String[] name_ss = z_n.split_sx(name_s,',');
      for (int i=0; i < z_n.count(name_ss); i++){
        cmd_s += "," + z_n.dot_string_s(name_ss[i]);
	  }
      cmd_s += ")VALUES(" + z_mt_n.z_insert_value_s();
      for (int i=0; i < z_n.count(name_ss); i++){
		if (!z_mt_n.program_n.find_name_b(z_n.trim_s(name_ss[i]))) {
          z_n.err_s = "data name (" + z_n.trim_s(name_ss[i]) + ") not found";
			return 9;
		}
		cmd_s += "," + z_mt_n.sql_data_s(z_mt_n.program_n.find_name_data_n,DOTL);
	  }
      cmd_s += ")";
      return z_mt_n.sql_n.sql_usr(cmd_s,usr_s);
	}

	void ichart_iprint_v(String system_s,String option2_s,String apply_s,String src_s){
		String sql_s = "";
		boolean shell = false;
		z_n.sql_limit = z_mt_n.program_n.sql_limit_org;
		z_mt_n.program_n.sql_limit_org = 0;
		String ichart_test_data = "";	
		String option_s = "";
        String fileN_s = "";
        int cnt = 4;
        int i = 0;
        if (z_n.equal_b(cmd2_s,"IPRINT")) {
          if (z_n.equal_b(option2_s,"PRINT","REAL")) {
          	cnt = 1;
          	option_s = "PRINT";
	      } else {
          	if (z_n.equal_b(option2_s,"DISPLAY", "TEST")) {
	          cnt = 1;
	          option_s = option2_s;
			}
		  }
		}
        if (1 < cnt) {
          if (z_n.equal_b(option2_s,"VERSION","SETTING")) {
            cnt = 0;
            shell = true;
            option_s = option2_s + " " + option2_s;
	      }
          else if (z_n.equal_b(option2_s,"HELP")) {
            cnt = 0;
	      } else if (z_n.equal_b(option2_s,"DATA", "TEST_DATA")) {
            i = 1;
            option_s = z_n.equal_b(cmd2_s,"IPRINT")?option2_s:"";
	      } else if (z_n.equal_b(option2_s,"")) {
	      } else {
            z_n.err_s = cmd2_s + "{," + option2_s + "}";
            rc = 5;
            sw = CHECK_RC;
            return;
		  }
		}
        if (0 < cnt) {
          if (z_n.equal_b(cmd2_s,"ICHART")) {
            cnt = 1;
            sql_s = "SELECT  " + z_mt_n.db_n.cl_s + "RTRIM(SYSTEM_CHART_KEY1)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_KEY1 WHEN ' ' THEN '' ELSE '.' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_KEY2)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_KEY3 WHEN ' ' THEN '' ELSE '.' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_KEY3)" + z_mt_n.db_n.c_s + "'='" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_CUSTOM_PROPERTIES)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_CUSTOM_PROPERTIES WHEN ' ' THEN '' ELSE '=' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA1)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_DATA2 WHEN ' ' THEN '' ELSE ',' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA2)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_DATA3 WHEN ' ' THEN '' ELSE ',' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA3)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_DATA4 WHEN ' ' THEN '' ELSE ',' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA4)" + z_mt_n.db_n.cr_s + " FROM " + z_mt_n.program_n._pmx_s("_MP_",z_n.real_test_s,z_n.inp_out_s,"ZZZZ","ZZ") + "ZZ_CHART_TABLE WHERE SYSTEM_CHART='" + sql_text_s(system_s) + "' AND Z_CANCEL=' '  ORDER BY SYSTEM_CHART_NO,SYSTEM_CHART_KEY1,CASE SYSTEM_CHART_KEY2 WHEN 'CHART_TYPE' THEN 1 ELSE 2 END,SYSTEM_CHART_KEY2,SYSTEM_CHART_KEY3";
		  } else {
            cnt = 2;
			sql_s = "SELECT SYSTEM_PRINT_DATA FROM " + z_mt_n.program_n._pmx_s("_MP_",z_n.real_test_s,z_n.inp_out_s,"ZZZZ","ZZ") + "ZZ_PRINT_TABLE WHERE SYSTEM_PRINT='" + sql_text_s(system_s) + "' AND Z_CANCEL=' ' ORDER BY SYSTEM_SEQ";
		  }
          if (!z_n.equal_b(system_s,"")) {
            rc = z_mt_n.sql_n.sql(z_mt_n.sql_n.sql_a,"FILE",z_n.real_test_s,usr_s,"",sql_s,z_n.get_tmp_path_s(z_n.dir_s)+ z_n.job_s + z_mt_n.window_s + cmd2_s + apply_s + cnt++ + ".TXT","OT","");
            if ( 0 != rc ) {
              rc = 5;
              sw = CHECK_RC;
              return;
			}
            if (0 == z_n.db_record_cnt) {
              z_n.err_s = cmd2_s + "{" + system_s + "} zero count";
              rc = 5;
              sw = CHECK_RC;
              return;
			}
		  }
          if (z_n.equal_b(cmd2_s,"ICHART")) {
          	int j=0;
            int k=0;
            int l=0;
            if (1 == i) {
              ichart_test_data = "";
              String test2 =
                z_n.replace_s(z_mt_n.db_n.from_dual_s,"*",z_n.system_s + z_n.substring_s(z_n.real_test_s,0,1));

              String test = "SELECT            1,1,2,3,4 " + test2 + " UNION ALL SELECT 2,4,3,2,1 " + test2 + " UNION ALL SELECT 3,5,1,9,9 " + test2 + " UNION ALL SELECT 4,9,1,9,1 " + test2 + " UNION ALL SELECT 5,2,8,2,8 " + test2 + ";";
              ichart_test_data = test + test + test + test + test;
              src_s = ichart_test_data;
            }
            // split on ';' outside quotes and run each statement, the tail too
            scan: while (j < z_n.length(src_s)) {
              while (true) {
                if (j < z_n.length(src_s)) {
                  if ('\'' == z_n.get_c(src_s,j)) {
                    if (0 == l) {
                      l = 1;
	                } else {
                      l = 0;
				    }
                    j++;
                    continue;
                  }
                  if ((0 != l) || (';' != z_n.get_c(src_s,j))) {
                    j++;
                    continue;
                  }
                }
                if (!z_n.equal_b(z_n.trim_s(z_n.substring_s(src_s,k,j - k - 1)),"") && 0 !=z_mt_n.sql_n.sql(z_mt_n.sql_n.sql_a,"FILE",z_n.real_test_s,usr_s,"",z_n.substring_s(src_s,k,j - k),z_n.get_tmp_path_s(z_n.dir_s)+ z_n.job_s + z_mt_n.window_s + cmd2_s + apply_s + cnt++ + ".TXT","OT","")
				) {
                  rc = 5;
                  sw = CHECK_RC;
                  break;
				}
                j++;
                if (rc == 5) {
                  break;
				}
                k = j;
                continue scan;
			  }
              break;
			}
            if (rc == 5) {
              return;
			}
	      } else {
            cnt = 3;
            if (0 == i) {
	          if (!z_n.equal_b(src_s,"")) {
	            if (0 !=z_mt_n.sql_n.sql(z_mt_n.sql_n.sql_a,"FILE",z_n.real_test_s,usr_s,"",src_s,z_n.get_tmp_path_s(z_n.dir_s)+ z_n.job_s + z_mt_n.window_s + cmd2_s + apply_s + "1" + ".TXT","OT","")
				) {
	              rc = 5;
	              sw = CHECK_RC;
	              return;
				}
			  }
			}
		  }
		}
        for (i = 1; i < cnt;i++) {
          fileN_s += z_n.get_tmp_path_s(z_n.dir_s) + z_n.job_s + z_mt_n.window_s + z_n.mm_s + cmd2_s + apply_s + i + ".TXT ";
		}
          rc = z_n.process("java" + ('W' == z_n.os_c?"w":"")  + " -cp " + z_n.get_bin_path_s() + z_n.iv_s + "JAVA.jar " + z_n.lower_s(cmd2_s) + "_l ",option_s + " " + fileN_s, shell);
          sw = CHECK_RC;
          return;
	}
}
