import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends one UDP datagram "kind TAB to TAB message" to 127.0.0.1 on the port in I_SOCKET_PORT;
 * nothing is sent when it is not set.
 */
public class ii_socket_l
{
  DatagramSocket receive_n = null;

  public void send(String kind_s, String to_s, String message_s, ii_z_l z_n)
  { String port_s = z_n.environment_s("I_SOCKET_PORT");
    if (z_n.equal_b(port_s, "")) return;
    try (DatagramSocket socket_n = new DatagramSocket())
    { byte[] data_a = (kind_s + "\t" + to_s + "\t" + message_s).getBytes("UTF-8");
      socket_n.send(new DatagramPacket(data_a, data_a.length
                  , InetAddress.getLoopbackAddress(), z_n.to_int(port_s)));
    }
    catch (Exception e)
    { z_n.err_s = "socket (" + port_s + ") " + z_n.message_s(e);
    }
  }

  public void receive_cancel()
  { if (receive_n != null) receive_n.close();
    receive_n = null;
  }
}
