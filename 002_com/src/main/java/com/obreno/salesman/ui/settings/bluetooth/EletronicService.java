/*
 * Runs in the background to keep an RFCOMM link to the saved Bluetooth device and pass its weight
 * readings on. onStartCommand starts a clientThread to connect to the device that getCurrentBtInfo
 * names, and on success that thread starts a readThread, which parses incoming bytes through
 * UartMethod. Both threads report to LinkDetectedHandler on the main thread. The handler posts
 * readings to EventBus, records the link state in DataSave and schedules retries. onDestroy sets
 * destroyed, clears pending retries and closes the socket, which stops further reconnects.
 */
package com.obreno.salesman.ui.settings.bluetooth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.BluetoothDeviceInfo;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.ui.printer.weigh.UartMethod;
import com.obreno.salesman.ui.printer.weigh.WeighBean;
import com.obreno.salesman.ui.settings.activity.BlueToothSettingActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;


@SuppressLint("MissingPermission")
public class EletronicService extends Service {

	private BluetoothAdapter mBtAdapter;
	private BluetoothSocket socket;
	private BluetoothDevice device;
	private clientThread clientConnectThread;
	private readThread mreadThread;
	/**
	 * Counts retries made through message 66; showDialog and the delayed reset set it back to
	 * zero.
	 */
	int linkCout=0;
	/**
	 * Set by the connect and read threads and read on the main thread to decide whether to retry
	 * or show the dialog.
	 */
	boolean linked=false;
	/**
	 * Written on the main thread in onDestroy and read by the read thread; volatile makes the
	 * write visible there.
	 */
	volatile boolean destroyed=false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	//连接失败重试与称重读数的处理
	@SuppressLint("HandlerLeak")
	private Handler LinkDetectedHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// Example: after the first failure linkCout is 0, so message 66 arrives 10 s later
				// and raises it to 1. After five such retries linkCout is 5, the dialog shows if
				// there is still no link, and 5 s later the count resets and a new round begins.
				case -1:
					new DataSave(getApplicationContext()).setBlueToothState(false);
					if(linkCout<5){
						sendEmptyMessageDelayed(66,10*1000);
						break;
					}else{
						if(!linked){
							ToastUtils.showErrorToast("多次连接蓝牙失败！停止连接！请检查蓝牙设备！");
							showDialog();
						}
					}
					// Reached only once the retry limit is hit. If a link came up in the meantime,
					// no new round starts.
					postDelayed(()->{
						linkCout=0;
						if(!linked){
							sendEmptyMessage(66);
						}
					},5*1000);
					break;
				case 0:
					ToastUtils.showTextToast((String) msg.obj);
					break;
				case 66:
					linkCout=linkCout+1;
					startConnection();
					break;
				case 1:
					EventBus.getDefault().post((WeighBean)(msg.obj));
					new DataSave(getApplicationContext()).setBlueToothState(true);
					Log.i("发送读数==",((WeighBean)(msg.obj)).getWeigh());
					break;
			}
		}
	};
	AlertDialog dialog;
	final void showDialog() {
		linkCout=0;
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				// The dialog is reused while it is still showing, so repeated failures show at
				// most one.
				if(dialog!=null &&dialog.isShowing()){
					Log.i("dialog---->","已存在");
					return;
				}
				dialog = new AlertDialog.Builder(getApplicationContext())
						.setTitle("")
						.setMessage("蓝牙连接设备失败,请前往设置")
						.setCancelable(false)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(ActivityManager.getTopActivity() != null && ActivityManager.getTopActivity().getClass() != BlueToothSettingActivity.class)
								{
									Intent mintent = new Intent(getApplicationContext(), BlueToothSettingActivity.class);
									mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(mintent);
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create();

				//服务中弹窗需使用系统窗口类型
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
				} else {
					dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				}
				dialog.show();

				Log.i("dialog---->","已弹出");
			}
		});

	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A new connect starts only when no socket is connected and no connect is running;
		// pending retries are dropped first.
		if ((socket == null || !socket.isConnected()) && (clientConnectThread == null || !clientConnectThread.isAlive())){
			Log.i("启动服务","1111");
			LinkDetectedHandler.removeCallbacksAndMessages(null);
			startConnection();
		}
		return 1;
	}

	final void startConnection(){
		if(destroyed){
			return;
		}
		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDeviceInfo currentBtInfo = BluetoothHelperNew.getCurrentBtInfo(BaseApplication.getContext());
		// Without a saved device, or with Bluetooth off, it returns without sending a failure
		// message, so retries stop until the next onStartCommand.
		if(currentBtInfo == null){
			return;
		}else{
			if (!mBtAdapter.isEnabled()) {
				Log.i("service-----","蓝牙未打开");
				return;
			}
			device = mBtAdapter.getRemoteDevice(currentBtInfo.address);
			clientConnectThread = new clientThread();
			clientConnectThread.start();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		destroyed=true;
		LinkDetectedHandler.removeCallbacksAndMessages(null);
		Log.i("服务停止","111");
		new DataSave(getApplicationContext()).setBlueToothState(false);
		new Thread()
		{
			@Override
			public void run()
			{
				// Runs off the main thread. Closing the socket makes a blocked read in readThread
				// fail, and since destroyed is already set, no reconnect is requested.
				if (clientConnectThread != null)
				{
					clientConnectThread.interrupt();
					clientConnectThread = null;
				}
				if (mreadThread != null)
				{
					mreadThread.interrupt();
					mreadThread = null;
				}
				if (socket != null)
				{
					try
					{
						socket.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					socket = null;
				}
			}
		}.start();
	}



	private class clientThread extends Thread
	{
		@Override
		public void run()
		{
			try
			{
				//创建一个Socket连接：只需要服务器在注册时的UUID号
				socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
				//连接
				socket.connect();
				// linked is set only after connect returns, and the read thread starts only for a
				// connected socket.
				linked=true;
				mreadThread = new readThread();
				mreadThread.start();
			}
			catch (IOException e)
			{
				if(socket!=null){
					try
					{
						socket.close();
					}
					catch (Exception e2)
					{
						Log.e("socket", "--colse", e2);
					}
				}
				linked=false;
				Log.e("connect", "--连接服务端异常！稍后自动进行重试--", e);
				ToastUtils.showErrorToast("连接服务端异常！稍后自动进行重试！");
				//断开连接 重新连接
				Message msg = new Message();
				msg.obj = "连接服务端异常！稍后自动进行重试！";
				msg.what = -1;
				LinkDetectedHandler.sendMessage(msg);
			}
		}
	}

	private class readThread extends Thread {
		/**
		 * Holds the latest complete 8-byte frame. When a read produces no new frame, the previous
		 * one stays, so the same weight is built again.
		 */
		private byte []freshWeigh = new byte[8];
		String weight_now = "";
		String weight_last = "";
		@Override
		public void run()
		{
			byte[] buffer = new byte[256];
			int bytes;
			InputStream mmInStream = null;
			try
			{
				mmInStream = socket.getInputStream();

				long lastSend = 0;
				String lastStr = "";
				while (true)
				{
					try
					{
						if (socket == null || !socket.isConnected())
						{
							return;
						}
						Log.i("11111",buffer.toString());
						// read blocks until data arrives and returns the byte count, which tells
						// UartMethod how much of the buffer is new.
						bytes = mmInStream.read(buffer, 0, 256);
						UartMethod.addUartRcvBuffer(buffer, bytes);
						byte[] lastCommand = UartMethod.getLastCommand();
						if(lastCommand!=null&&lastCommand.length==8&&!Arrays.equals(freshWeigh,lastCommand)){
							System.arraycopy(lastCommand, 0, freshWeigh, 0, 8);
						}
						new DataSave(getApplicationContext()).getDecimal();
						WeighBean weighBean = new WeighBean(freshWeigh,0);
						long current = System.currentTimeMillis();
						// A reading is sent only if it differs from the last one sent and at least
						// 200 ms have passed. Example: 1.20 is sent at 0 ms, 1.25 read at 150 ms
						// is skipped, and it is sent if it is read again at 250 ms.
						if (!weighBean.getWeigh().equals(lastStr) && (current - lastSend) >= 200)
						{
							lastSend = current;
							lastStr = weighBean.getWeigh();
							try {
								Message lMsg = new Message();
								lMsg.obj = weighBean;
								lMsg.what = 1;
								LinkDetectedHandler.sendMessage(lMsg);
								Thread.sleep(10);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						else
						{
							Log.i("bluetooth","数据与上次相同："+weighBean.getWeigh());
						}
					}
					catch (IOException e)
					{
						// 连接断开时通知重连并退出读取
						e.printStackTrace();
						linked=false;
						if(!destroyed){
							Message fMsg = new Message();
							fMsg.what = -1;
							LinkDetectedHandler.sendMessage(fMsg);
						}
						break;
					}
					catch (Exception e)
					{
						// 单次读取出错时继续读取
						e.printStackTrace();
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// Reached after an IOException ends the loop or setup throws.
			if (mmInStream != null)
			{
				try
				{
					mmInStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
