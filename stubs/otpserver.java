// A plain stand-in for the one-time-password authentication server that zalrozo.seamoonotpclient asks over UDP;
// the real server is another maker's product and is not rebuilt here. It keeps users in memory only, and it
// cannot compute a real token's code: each token named on the command line as SN=code shows the code given.
// Run: java stubs/otpserver.java [port] [SN=code ...]   (port 8001 when none is given)

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class otpserver {
	static class user {
		String group,userid,username,fsn,msn,smscode;
	}

	static Map<String,user> users=new HashMap<String,user>();
	static Map<String,String> codes=new HashMap<String,String>();
	static Random random=new Random();

	public static void main(String[] args) throws Exception{
		int port=8001;
		for(String arg:args){
			int i=arg.indexOf('=');
			if(i<0)
				port=Integer.parseInt(arg);
			else
				codes.put(arg.substring(0,i),arg.substring(i+1));
		}
		DatagramSocket socket=new DatagramSocket(port);
		byte[] rcvBuf=new byte[1024];
		while(true){
			DatagramPacket rcvPacket=new DatagramPacket(rcvBuf,rcvBuf.length);
			socket.receive(rcvPacket);
			byte[] sndBuf=answer(new String(rcvBuf,0,rcvPacket.getLength(),StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			socket.send(new DatagramPacket(sndBuf,sndBuf.length,rcvPacket.getSocketAddress()));
		}
	}

	//the user with that userid, and in that group when a group is given
	static user find(String group,String userid){
		user u=users.get(userid);
		return u!=null&&(group==null||u.group.equals(group))?u:null;
	}

	static void set(user u,String group,String userid,String username,String fsn,String msn){
		users.remove(u.userid);
		u.group=group;
		u.userid=userid;
		u.username=username;
		u.fsn=fsn;
		u.msn=msn;
		users.put(userid,u);
	}

	static String check(user u,String password){
		if(u==null)
			return "2";
		if(password.equals(codes.get(u.fsn))||password.equals(codes.get(u.msn)))
			return "0";
		if(password.equals(u.smscode)){
			u.smscode=null;
			return "0";
		}
		return "1";
	}

	static String answer(String request){
		String[] f=request.split("\u0002",-1);
		String cmd=f[0]+"/"+(f.length-1);
		user u;
		if(cmd.equals("seamoonotpclient1001/2"))
			return check(find(null,f[1]),f[2]);
		if(cmd.equals("seamoonotpclient1002/3"))
			return check(find(f[1],f[2]),f[3]);
		if(cmd.equals("seamoonotpclient1003/5")){
			if(users.containsKey(f[2]))
				return "3";
			set(new user(),f[1],f[2],f[3],f[4],f[5]);
			return "0";
		}
		if(cmd.equals("seamoonotpclient1004/2"))
			return find(f[1],f[2])!=null?"0":"2";
		if(cmd.equals("seamoonotpclient1005/1"))
			return find(null,f[1])!=null?"0":"2";
		if(cmd.equals("seamoonotpclient1006/7")){
			u=find(f[1],f[2]);
			if(u==null)
				return "2";
			if(users.containsKey(f[4])&&users.get(f[4])!=u)
				return "3";
			set(u,f[3],f[4],f[5],f[6],f[7]);
			return "0";
		}
		if(cmd.equals("seamoonotpclient1007/2")||cmd.equals("seamoonotpclient1008/1")){
			u=cmd.endsWith("/2")?find(f[1],f[2]):find(null,f[1]);
			if(u==null)
				return "2";
			users.remove(u.userid);
			return "0";
		}
		if(cmd.equals("seamoonotpclient1009/2")){
			if(!codes.containsKey(f[1]))
				return "4";
			return codes.get(f[1]).equals(f[2])?"0":"1";
		}
		if(cmd.equals("seamoonotpclient1011/1")){
			u=find(null,f[1]);
			if(u==null)
				return "2";
			u.smscode=String.format("%06d",random.nextInt(1000000));
			return new StringBuffer("Dear ").append(u.username).append(", your one-time password is ").append(u.smscode).toString();
		}
		return "9";
	}
}
