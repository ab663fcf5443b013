// Stand-in for the label printer SDK's LabelPrinter (com.label.print.sdk; the app's obfuscated copy
// calls it com.a.a.a.a.b, with getCanvas = jz, getPrinterControl = jy, the status decoder jA and
// the builder's setChannel / setInstructionType / build as a, a, jB). Both name sets are here. It is
// built on the SDK pieces the app ships readable: the channel (BluetoothChannel) and the
// CommandSet of the chosen instruction type, whose decoder reads the printer's status.
package com.label.print.sdk.device;

import com.a.a.a.a.CommandSet;
import com.a.a.a.b.Decoder;
import com.a.a.a.c.InstructionType;
import com.a.a.b.a.Channel;
import com.label.print.sdk.canvas.PageCanvas;

/**
 * One label printer on one channel: a page canvas, the print control that sends it, and the
 * status decoder of its instruction set.
 */
public class LabelPrinter {

    private final CommandSet commands;
    private final PageCanvas canvas = new PageCanvas();
    private final PrinterControl control;

    private LabelPrinter(Channel channel, CommandSet commands) {
        this.commands = commands;
        this.control = new PrinterControl(channel, canvas);
    }

    public PageCanvas getCanvas() {
        return canvas;
    }

    public PageCanvas jz() {
        return canvas;
    }

    public PrinterControl getPrinterControl() {
        return control;
    }

    public PrinterControl jy() {
        return control;
    }

    /** The status decoder: decode(buffer) asks the printer and fills the buffer with its answer. */
    public Decoder jA() {
        return commands.getDecoder();
    }

    /**
     * Builds a LabelPrinter: the channel first, then the instruction type.
     */
    public static class Builder {

        private final CommandSet.Builder commandBuilder = new CommandSet.Builder();
        private Channel channel;

        /** Sets the channel. */
        public void a(Channel channel) {
            this.channel = channel;
            commandBuilder.setChannel(channel);
        }

        /** Sets the instruction type. */
        public void a(InstructionType instructionType) {
            commandBuilder.setInstructionType(instructionType);
        }

        /** Builds the printer. */
        public LabelPrinter jB() {
            return new LabelPrinter(channel, commandBuilder.getCommands());
        }
    }
}
