/*
 * Groups six protocol-specific pieces for a printer: line, move, print, status and feed commands
 * plus a reply decoder. Callers go through the nested Builder: first setChannel, then
 * setInstructionType, then getCommands. setInstructionType creates one Protocol object bound to
 * the channel and takes all six implementations from it as inner-class instances. The setters are
 * protected, so outside code reads only the move, print and decoder getters.
 */
package com.a.a.a.a;

import com.a.a.a.b.Decoder;
import com.a.a.a.b.FeedCommands;
import com.a.a.a.b.LineCommands;
import com.a.a.a.b.MoveCommands;
import com.a.a.a.b.PrintCommands;
import com.a.a.a.b.StatusCommands;
import com.a.a.a.c.InstructionType;
import com.a.a.b.a.Channel;

public class CommandSet {
	
	// Commands constructor
	private CommandSet() {}
	
	@Override
	protected void finalize() {}
	
	// Instance the Command Set class and link the corresponding subclass
	
	private LineCommands lineCommands = null;
	
	private MoveCommands moveCommands = null;
	
	private PrintCommands printCommands = null;
	
	private StatusCommands statusCommands = null;
	
	private FeedCommands feedCommands = null;
	
	private Decoder decoder = null;
	
	/**
	 * Builder.setInstructionType calls the setters as a group; each call replaces the previous
	 * implementation and accepts null.
	 */
	protected void setLineCommands(LineCommands lineCommands) {
		this.lineCommands = lineCommands;
	}
	
	protected void setMoveCommands(MoveCommands moveCommands) {
		this.moveCommands = moveCommands;
	}
	
	protected void setPrintCommands(PrintCommands printCommands) {
		this.printCommands = printCommands;
	}
	
	protected void setStatusCommands(StatusCommands statusCommands) {
		this.statusCommands = statusCommands;
	}
	
	protected void setFeedCommands(FeedCommands feedCommands) {
		this.feedCommands = feedCommands;
	}
	
	protected void setDecoder(Decoder decoder) {
		this.decoder = decoder;
	}
	
	/**
	 * Returns null until an instruction type has been set on the Builder.
	 */
	public MoveCommands getMoveCommands() {
		return moveCommands;
	}
	
	public PrintCommands getPrintCommands() {
		return  printCommands;
	}
	
	public Decoder getDecoder() {
		return this.decoder;
	}
	
	// ----------------------------------------------------------------------------------------------------
	// 调用者通过Builder构建Command
	// Create the Command Set object with a builder class
	public static class Builder {

		private Channel channel;
		
		private InstructionType instructionType = null;
		
		/**
		 * Each Builder holds one CommandSet; repeated setInstructionType calls overwrite its six
		 * fields in place, and getCommands returns this same object every time.
		 */
		private CommandSet commands = new CommandSet();

		public void setChannel(Channel channel) {
			this.channel = channel;
		}
		
		/**
		 * Reads this.channel when called, so setChannel must come first; a later setChannel does
		 * not reach implementations already created. A null type is stored, then throws
		 * NullPointerException at the switch before any CommandSet field changes.
		 */
		public void setInstructionType(InstructionType instructionType) {
			
			this.instructionType = instructionType;
			
			LineCommands lineCommands = null;
			
			MoveCommands moveCommands = null;
			
			PrintCommands printCommands = null;
			
			StatusCommands statusCommands = null;
			
			FeedCommands feedCommands = null;
			
			Decoder decoder = null;
			// 根据不同的指令类型 生成不同的指令
			// 对应的构建各自的Inner Class
			switch (instructionType) {
			case BPLZ:
				// The builder1.new form binds all six inner instances to the one Protocol1 object
				// and the channel it was created with.
				Protocol1 builder1 = Protocol1.create(this.channel);
				lineCommands = builder1.new LineCommandsImpl();
				moveCommands = builder1.new MoveCommandsImpl();
				printCommands = builder1.new PrintCommandsImpl();
				statusCommands = builder1.new StatusCommandsImpl();
				feedCommands = builder1.new FeedCommandsImpl();
				decoder = builder1.new DecoderImpl();
				break;
			// Protocols differ in which variant they pick: BPLE takes FeedCommandsImpl2, BPLT
			// DecoderImpl2, BPLC StatusCommandsImpl2 and BPLA PrintCommandsImpl2.
			case BPLE:
				Protocol2 builder2 = Protocol2.create(this.channel);
				lineCommands = builder2.new LineCommandsImpl();
				moveCommands = builder2.new MoveCommandsImpl();
				printCommands = builder2.new PrintCommandsImpl();
				statusCommands = builder2.new StatusCommandsImpl();
				feedCommands = builder2.new FeedCommandsImpl2();
				decoder = builder2.new DecoderImpl();
				break;
			case BPLT:
				Protocol3 builder3 = Protocol3.create(this.channel);
				lineCommands = builder3.new LineCommandsImpl();
				moveCommands = builder3.new MoveCommandsImpl();
				printCommands = builder3.new PrintCommandsImpl();
				statusCommands = builder3.new StatusCommandsImpl();
				feedCommands = builder3.new FeedCommandsImpl();
				decoder = builder3.new DecoderImpl2();
				break;
			case BPLC:
				Protocol4 builder4 = Protocol4.create(this.channel);
				lineCommands = builder4.new LineCommandsImpl();
				moveCommands = builder4.new MoveCommandsImpl();
				printCommands = builder4.new PrintCommandsImpl();
				statusCommands = builder4.new StatusCommandsImpl2();
				feedCommands = builder4.new FeedCommandsImpl();
				decoder = builder4.new DecoderImpl();
				break;
			case BPLA:
				Protocol5 builder5 = Protocol5.create(this.channel);
				lineCommands = builder5.new LineCommandsImpl();
				moveCommands = builder5.new MoveCommandsImpl();
				printCommands = builder5.new PrintCommandsImpl2();
				statusCommands = builder5.new StatusCommandsImpl();
				feedCommands = builder5.new FeedCommandsImpl();
				decoder = builder5.new DecoderImpl();
				break;
			default:
				moveCommands = null;
				printCommands = null;
				statusCommands = null;
				feedCommands = null;
				decoder = null;
				break;
			}
			
			// With this method set the commands implementation
			commands.setLineCommands(lineCommands);
			commands.setMoveCommands(moveCommands);
			commands.setPrintCommands(printCommands);
			commands.setStatusCommands(statusCommands);
			commands.setFeedCommands(feedCommands);
			commands.setDecoder(decoder);
		}
		
		/**
		 * Throws IllegalArgumentException with no message when either field is unset; it checks
		 * only the current fields, then returns the shared object.
		 */
		public CommandSet getCommands() {
			if (this.channel == null) {
				throw new IllegalArgumentException();
			}
			if (this.instructionType == null) {
				throw new IllegalArgumentException();
			}
			return commands;
		}
	}
}
