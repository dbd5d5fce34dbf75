package com.incors.plaf.alloy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.Timer;

/**
 * Pulses the ring of a default button: every PULSE_INTERVAL ms the button is repainted with the
 * next alpha, which falls from 1 to 0.25 over PULSE_DURATION ms and rises back over as long. While
 * it runs the animation is kept in the button UI's pulsingButtons map; the UI drops it there when
 * it stops the animation.
 */
class PulseAnimation implements ActionListener
{
    private final AlloyButtonUI ui;
    private final JButton button;
    private final Timer timer;
    private int step;

    PulseAnimation(AlloyButtonUI ui, JButton button)
    {
        this.ui = ui;
        this.button = button;
        timer = new Timer(AlloyButtonUI.PULSE_INTERVAL, this);
    }

    /**
     * Called on every paint that shows the ring, so a running animation goes on where it is.
     */
    void start()
    {
        AlloyButtonUI.getPulsingButtons(ui).put(button, this);
        if (timer.isRunning()) return;
        step = 0;
        timer.start();
    }

    void stop()
    {
        timer.stop();
    }

    boolean isRunning()
    {
        return timer.isRunning();
    }

    double getAlpha()
    {
        int steps = AlloyButtonUI.PULSE_DURATION / AlloyButtonUI.PULSE_INTERVAL;
        int phase = step % (2 * steps);
        int level = phase <= steps ? phase : 2 * steps - phase;
        return 1.0 - 0.75 * level / steps;
    }

    public void actionPerformed(ActionEvent e)
    {
        step++;
        button.repaint();
    }
}
