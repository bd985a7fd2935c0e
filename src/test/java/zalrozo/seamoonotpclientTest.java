package zalrozo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;

public class seamoonotpclientTest {
	private final seamoonotpclient sc=new seamoonotpclient();
	private volatile String request;

	//收一个数据报，记下其文本，并向发送方回复 reply（为 null 时不回复；otherport 时从另一端口回复）
	private int responder(final String reply,final boolean otherport) throws Exception{
		final DatagramSocket socket=new DatagramSocket(0,InetAddress.getByName("127.0.0.1"));
		new Thread(){
			public void run(){
				try{
					DatagramPacket rcvPacket=new DatagramPacket(new byte[1024],1024);
					socket.receive(rcvPacket);
					request=new String(rcvPacket.getData(),0,rcvPacket.getLength(),"utf-8");
					if(reply!=null){
						byte[] sndBuf=reply.getBytes("utf-8");
						DatagramSocket sender=otherport?new DatagramSocket():socket;
						sender.send(new DatagramPacket(sndBuf,sndBuf.length,rcvPacket.getSocketAddress()));
						sender.close();
					}
				}catch(Exception e){
				}
				socket.close();
			}
		}.start();
		return socket.getLocalPort();
	}

	@Test
	public void checkpassword() throws Exception{
		assertEquals(0,sc.checkpassword("127.0.0.1",responder("0",false),"test","123456"));
		assertEquals("seamoonotpclient1001\u0002test\u0002123456",request);
		assertEquals(1,sc.checkpassword("127.0.0.1",responder("1",false),"用户组","test","123456"));
		assertEquals("seamoonotpclient1002\u0002用户组\u0002test\u0002123456",request);
	}

	@Test
	public void checktokenpassword() throws Exception{
		assertEquals(4,sc.CheckTokenPassWord("127.0.0.1",responder("4",false),"795100000","123456"));
		assertEquals("seamoonotpclient1009\u0002795100000\u0002123456",request);
	}

	@Test
	public void adduser() throws Exception{
		assertEquals(3,sc.adduser("127.0.0.1",responder("3",false),"g","u","name","f1","m1"));
		assertEquals("seamoonotpclient1003\u0002g\u0002u\u0002name\u0002f1\u0002m1",request);
	}

	@Test
	public void checkuserid() throws Exception{
		assertEquals(0,sc.checkuserid("127.0.0.1",responder("0",false),"g","u"));
		assertEquals("seamoonotpclient1004\u0002g\u0002u",request);
		assertEquals(2,sc.checkuserid("127.0.0.1",responder("2",false),"u"));
		assertEquals("seamoonotpclient1005\u0002u",request);
	}

	@Test
	public void edituser() throws Exception{
		assertEquals(0,sc.edituser("127.0.0.1",responder("0",false),"g","u","g2","u2","name2","f2","m2"));
		assertEquals("seamoonotpclient1006\u0002g\u0002u\u0002g2\u0002u2\u0002name2\u0002f2\u0002m2",request);
	}

	@Test
	public void deleteuserid() throws Exception{
		assertEquals(0,sc.deleteuserid("127.0.0.1",responder("0",false),"g","u"));
		assertEquals("seamoonotpclient1007\u0002g\u0002u",request);
		assertEquals(2,sc.deleteuserid("127.0.0.1",responder("2",false),"u"));
		assertEquals("seamoonotpclient1008\u0002u",request);
	}

	@Test
	public void getusersmstxt() throws Exception{
		assertEquals("Your code is 123456",sc.getusersmstxt("127.0.0.1",responder("Your code is 123456",false),"u"));
		assertEquals("seamoonotpclient1011\u0002u",request);
		assertEquals("您的验证码是 123456",sc.getusersmstxt("127.0.0.1",responder("您的验证码是 123456",false),"u"));
	}

	@Test
	public void longreply() throws Exception{
		assertEquals(-5,sc.checkpassword("127.0.0.1",responder("100",false),"test","123456"));
	}

	@Test
	public void replyfromotherport() throws Exception{
		assertEquals(-6,sc.checkpassword("127.0.0.1",responder("0",true),"test","123456"));
	}

	@Test
	public void noreply() throws Exception{
		int files=new File("/proc/self/fd").list().length;
		assertEquals(-7,sc.checkpassword("127.0.0.1",responder(null,false),"test","123456"));
		assertEquals(files,new File("/proc/self/fd").list().length);
	}

	@Test
	public void unknownhost() throws Exception{
		assertEquals(-7,sc.checkpassword("nosuchhost.invalid",8001,"test","123456"));
	}
}
