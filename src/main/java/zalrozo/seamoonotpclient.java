package zalrozo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

public class seamoonotpclient {
	private String SendMessageToServer(String serverip,int port,String strMessage){
		 InetAddress serverIP=null;
		 try {
			serverIP = InetAddress.getByName(serverip);
		} catch (UnknownHostException e1) {
	        return "-7";
		}	
		 DatagramSocket clisocket;
		try {
			clisocket = new DatagramSocket();
		} catch (SocketException se) {
	        return "-7";
		}
		 byte [] sndBuf;
		 try {
			sndBuf=strMessage.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
	        return "-7";
		}
		 DatagramPacket sndPacket = new DatagramPacket(sndBuf,sndBuf.length,serverIP,port);
		 try {
			clisocket.send(sndPacket);
		} catch (IOException e1) {
	        clisocket.close();
	        return "-7";
		}
		 byte[] rcvBuf=new byte[1024];
		 DatagramPacket rcvPacket=new DatagramPacket(rcvBuf, rcvBuf.length);
		 try {
		     clisocket.setSoTimeout(10000);	//10秒超时	
			clisocket.receive(rcvPacket);
		} catch (SocketTimeoutException te) {
	        clisocket.close();
	        return "-7";
		} catch (IOException ie) {
	        clisocket.close();
	        return "-7";
		}
		 clisocket.close();
	
		 if (rcvPacket.getLength()<=0)
			 return "-6";
		 InetAddress remoteIP = rcvPacket.getAddress();
		 int remotePort = rcvPacket.getPort();
		 if(!remoteIP.equals(serverIP) || remotePort!=port){
			 return "-6";
		}	
		 return new String(rcvBuf, 0, rcvPacket.getLength(), StandardCharsets.UTF_8);
	}
	

	
	public int checkpassword(String serverip,int port,String userid,String password){
		//返回服务器结果码，-5 响应过长，-6 无响应或来源不符，-7 网络错误
		String sendmessage=new StringBuffer("seamoonotpclient1001").append('\u0002').append(userid).append('\u0002').append(password).toString();
		String str=SendMessageToServer(serverip,port,sendmessage);	
		if (str.length()<3)
			return(Integer.parseInt(str));
		else
			return -5;
	}
	
	public int checkpassword(String serverip,int port,String GroupName,String userid,String password){
		//返回服务器结果码，-5 响应过长，-6 无响应或来源不符，-7 网络错误
		String sendmessage=new StringBuffer("seamoonotpclient1002").append('\u0002').append(GroupName).append('\u0002').append(userid).append('\u0002').append(password).toString();		
		String str=SendMessageToServer(serverip,port,sendmessage);
		if (str.length()<3)
			return(Integer.parseInt(str));
		else
			return -5;

	}
	
	public int adduser(String serverip,int port,String GroupName,String userid,String username,String fsn,String msn){
		//返回服务器结果码，-5 响应过长，-6 无响应或来源不符，-7 网络错误
		String sendmessage=new StringBuffer("seamoonotpclient1003").append('\u0002').append(GroupName).append('\u0002').append(userid).append('\u0002').append(username).append('\u0002').append(fsn).append('\u0002').append(msn).toString();
		String str=SendMessageToServer(serverip,port,sendmessage);
		if (str.length()<3)
			return(Integer.parseInt(str));
		else
			return -5;
		
	}
	
	public int checkuserid(String serverip,int port,String GroupName,String userid){
		//返回服务器结果码，-5 响应过长，-6 无响应或来源不符，-7 网络错误
		String sendmessage=new StringBuffer("seamoonotpclient1004").append('\u0002').append(GroupName).append('\u0002').append(userid).toString();
		String str=SendMessageToServer(serverip,port,sendmessage);
		if (str.length()<3)
			return(Integer.parseInt(str));
		else
			return -5;
		

	}
	
	public int checkuserid(String serverip,int port,String userid){
		//返回服务器结果码，-5 响应过长，-6 无响应或来源不符，-7 网络错误
		String sendmessage=new StringBuffer("seamoonotpclient1005").append('\u0002').append(userid).toString();
		String str=SendMessageToServer(serverip,port,sendmessage);
		if (str.length()<3)
			return(Integer.parseInt(str));
		else
			return -5;
		

	}
	
	public int edituser(String serverip,int port,String GroupName,String userid,String NewGroupName,String NewUserID,String NewUserName,String fsn,String msn){
		//返回服务器结果码，-5 响应过长，-6 无响应或来源不符，-7 网络错误
		String sendmessage=new StringBuffer("seamoonotpclient1006").append('\u0002').append(GroupName).append('\u0002').append(userid).append('\u0002').append(NewGroupName).append('\u0002').append(NewUserID).append('\u0002').append(NewUserName).append('\u0002').append(fsn).append('\u0002').append(msn).toString();
		String str=SendMessageToServer(serverip,port,sendmessage);
		if (str.length()<3)
			return(Integer.parseInt(str));
		else
			return -5;
	}
	
	public int deleteuserid(String serverip,int port,String GroupName,String userid){
		//返回服务器结果码，-5 响应过长，-6 无响应或来源不符，-7 网络错误
		String sendmessage=new StringBuffer("seamoonotpclient1007").append('\u0002').append(GroupName).append('\u0002').append(userid).toString();
		String str=SendMessageToServer(serverip,port,sendmessage);
		if (str.length()<3)
			return(Integer.parseInt(str));
		else
			return -5;


	}

	public int deleteuserid(String serverip,int port,String userid){
		//返回服务器结果码，-5 响应过长，-6 无响应或来源不符，-7 网络错误
		String sendmessage=new StringBuffer("seamoonotpclient1008").append('\u0002').append(userid).toString();
		String str=SendMessageToServer(serverip,port,sendmessage);
		if (str.length()<3)
			return(Integer.parseInt(str));
		else
			return -5;
		

	}
	
	public int CheckTokenPassWord(String serverip,int port,String TokenSN,String PassWord){
		//返回服务器结果码，-5 响应过长，-6 无响应或来源不符，-7 网络错误
		String sendmessage=new StringBuffer("seamoonotpclient1009").append('\u0002').append(TokenSN).append('\u0002').append(PassWord).toString();
		String str=SendMessageToServer(serverip,port,sendmessage);
		if (str.length()<3)
			return(Integer.parseInt(str));
		else
			return -5;
	}
	
	public String getusersmstxt(String ServerIP,int port,String UserID){
		//返回服务器响应原文（用户短信内容），出错时返回 "-6" 或 "-7"
		String sendmessage=new StringBuffer("seamoonotpclient1011").append('\u0002').append(UserID).toString();
		return SendMessageToServer(ServerIP,port,sendmessage);
		

	}
}
