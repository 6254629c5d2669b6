/*
 * Word-wraps a text into a growable array of lines and paints them, with a title, over a
 * background image or a white fill on a full-screen canvas. wrapText must fill the lines before
 * paint shows anything but the empty message. paint records how far it got in visibleEnd, and the
 * down-scroll checks compare that with lineTotal, so scrolling down depends on the most recent
 * paint. Touches on the arrow and back images, plus key presses, change scrollOffset, open the
 * help screen or pass commands to the listener, and each ends in a repaint.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InfoCanvas
  extends Canvas
{
  String emptyMessage = "No Data ";

  String title;
  /**
   * Starts with room for five lines; ensureCapacity adds five more whenever wrapping reaches the
   * end.
   */
  String[] lines = new String[5];
  int lineCount;
  /**
   * Index of the first line paint draws; moved by one per arrow press or key press.
   */
  int scrollOffset;
  int lineTotal;
  /**
   * One past the last line drawn by the latest paint; scrolling down is allowed only while
   * lineTotal is greater.
   */
  int visibleEnd;
  int width;
  int height;
  int lineHeight;

  int padding = 6;


  int[] backgroundColor = { 255, 255, 255 };

  int[] accentColor = { 255, 255, 255 };

  Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

  Command leftCommand;

  Command rightCommand;

  CommandListener commandListener;

  Image backgroundImage;

  Image upArrowImage;

  Image downArrowImage;

  Image backButtonImage;

  WarriorOfSpace game;

  
  public InfoCanvas(CommandListener listener, String title,WarriorOfSpace game)
  {
    this.game = game;
    this.title = title;
    this.width = 240;
    this.height = 400;
    // Spacing between text lines: the font height plus 6 pixels of padding.
    this.lineHeight = (this.font.getHeight() + this.padding);
    this.commandListener = listener;
    setFullScreenMode(true);
    try
    {
      // If the first image fails to load, the back button image is not tried; the failure is
      // ignored and both fields stay null.
      this.backgroundImage = Image.createImage("/1.png");
     
      this.backButtonImage=Image.createImage("/back-b.png");
    
       
    }
    catch (Exception e)
    {
    }
    try
    {
      this.upArrowImage = Image.createImage("/Up-arrow.png");
      this.downArrowImage = Image.createImage("/Down-arrow.png");
    }
    catch (IOException e)
    {
    }
  }

  
  public void setCommandListener(CommandListener listener)
  {
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void paint(Graphics graphics)
  {
    int anchor = Graphics.TOP | Graphics.LEFT;
    int y = 0;
    graphics.setFont(this.font);

    if (this.backgroundImage == null)
    {
      graphics.setColor(this.backgroundColor[0], this.backgroundColor[1], this.backgroundColor[2]);
      graphics.fillRect(0, y, this.width, this.height);
    }
    else
    {
      graphics.drawImage(this.backgroundImage, 0, 0, anchor);
      graphics.drawImage(this.backButtonImage, 210, 370, anchor);
    }
   graphics.drawImage(this.upArrowImage, 140, 350, 0);
   graphics.drawImage(this.downArrowImage, 40, 350, 0);
    graphics.setColor(255, 255, 255);
    if (this.title != null)
    { 
      // The x position is measured with this canvas font while the text is drawn with BitmapFont;
      // y then moves below the title.
      BitmapFont.drawAligned(graphics, this.title, (this.width - this.font.stringWidth(this.title)) / 2, y + this.padding / 2, anchor, 1);
      y = BitmapFont.getLineHeight() + this.padding / 2;
    }
    y += 20;
    
    if (this.lineCount != 0)
    {
     
      graphics.setColor(255, 255, 255);
      int index = this.scrollOffset;
      // Draw lines until the space above the arrow buttons is used up
      for (; index < this.lineCount && y + this.lineHeight < this.height - 60; y += this.lineHeight, index++)
      {
          System.out.println("aform"+this.lines[index]);
         
          // Lines are centred when title passes this == test against the literal; otherwise they
          // start at x 20.
          if(title=="HIGH SCORE")
         {
           BitmapFont.drawAligned(graphics,this.lines[index], getWidth()/2, y-7, Graphics.TOP | Graphics.HCENTER, 1);
         }
       else
        {     
          BitmapFont.drawAligned(graphics,this.lines[index], 20, y-7, anchor, 1);
        } 
      }
      // Saved for the down-scroll checks in pointerPressed and keyPressed.
      this.visibleEnd = index;
    }
    else{
      graphics.setColor(255, 255, 255);
      graphics.drawString(this.emptyMessage, (this.width - this.font.stringWidth(this.emptyMessage)) / 2-20, y + this.padding / 2, anchor);
     
      
    }
    

    graphics.setColor(0, 0, 0);
    int commandAnchor;
    if (this.leftCommand != null)
    {
      commandAnchor = Graphics.BOTTOM | Graphics.LEFT;
      BitmapFont.drawAligned(graphics, this.leftCommand.getLabel(), 0, this.height + 1, commandAnchor, 1);
    }
    if (this.rightCommand != null)
    {
      commandAnchor = Graphics.BOTTOM | Graphics.LEFT;
      int labelWidth = BitmapFont.getStringWidth(this.rightCommand.getLabel());
      BitmapFont.drawAligned(graphics, this.rightCommand.getLabel(), this.width - labelWidth, this.height + 1, commandAnchor, 1);
    }
  }

  /**
   * A trailing space is appended so the last word is flushed. Each space or newline ends a word,
   * and the word moves to a new line when its width exceeds width minus lineWidth minus 20.
   * Example: at lineWidth 150 an 80-pixel word exceeds 70, so it starts a new line. Each placed
   * word adds its width plus 10.
   */
  public void wrapText(String text)
  {
    int wordWidth = 0;
    String word;
    int wordLength = 0;
    int lineWidth=0; 
    this.scrollOffset = 0;
    this.lineCount = 0;
    this.lines[this.lineCount] = "";
    text = text + " ";
    char[] chars = text.toCharArray();
    
    for (int index = 0; index < chars.length; index++)
    { 
      if ((chars[index] != ' ') && (chars[index] != '\n'))
      { 
        wordLength++;
      } else { 
        word = String.valueOf(chars, index-wordLength,wordLength);
        wordWidth = BitmapFont.getStringWidth(word);
        if (wordWidth > this.width - lineWidth - 20)
        {
          lineWidth = 0;
          this.lineCount += 1;
          // Grows the array before the new index is written.
          ensureCapacity(this.lineCount);
          this.lines[this.lineCount] = "";
        }
        this.lines[this.lineCount] = (this.lines[this.lineCount] + word + " ");
        lineWidth += wordWidth + 10;
        if (chars[index] == '\n')
        {
          lineWidth = 0;
          this.lineCount += 1;
          ensureCapacity(this.lineCount);
          this.lines[this.lineCount] = "";
        }
        wordLength = 0;
      }
  }
    // Turns the last index into a count only if the final line holds words, so a trailing newline
    // adds no empty line. Example: "Hi" gives lineCount 1.
    if (lineWidth > 0) { this.lineCount += 1; }
    ensureCapacity(this.lineCount);
    this.lineTotal = this.lineCount;
  }

  public void ensureCapacity(int index)
  {
    // Equality is enough because callers raise the index by one at a time; existing entries are
    // copied into an array five slots longer.
    if (index == this.lines.length)
    {
      String[] grown = new String[this.lines.length + 5];


      System.arraycopy(this.lines, 0, grown, 0, this.lines.length);

      this.lines = grown;
      System.gc();
    }
  }

  public void pointerPressed(int pointerX, int pointerY)
  {
      System.out.println("Info X" + pointerX + "Info Y"+pointerY); 
    //To Scroll Down
      if (pointerX > 30 && pointerX < 75 && pointerY > 345 && pointerY < 393)
      { 
        
          if(lineTotal>visibleEnd)
          {
        this.scrollOffset += 1;
          }
       
      }
     //To Scroll Up 
      else if (pointerX > 140 && pointerX < 185 && pointerY > 345 && pointerY < 393)
      {
          if (this.scrollOffset > 0)
          this.scrollOffset -= 1;
      }
       
      // This test runs even when an arrow box matched; the box covers the back image drawn at 210,
      // 370.
      if((pointerX>=202 && pointerX<=240) &&(pointerY>=347 &&pointerX>=202 && pointerX<=240 && pointerY<=400) ){
          System.out.println("pointerX" + pointerX + "pointerY"+pointerY); 
          game.showHelpScreen();
      }
    
    repaint();
  }

  public void keyPressed(int keyCode)
  {
     if (getGameAction(keyCode) == Canvas.DOWN)
     {
        if(lineTotal>visibleEnd)
          {
        this.scrollOffset += 1;
          }
    }
      
      else if (getGameAction(keyCode) == Canvas.UP)//1
      {
      if (this.scrollOffset > 0)
      this.scrollOffset -= 1;
      }
    
   else if (keyCode == -6)
    {
      // Key code -6 sends leftCommand and -7 sends rightCommand, each only when that command is
      // set.
      if (this.leftCommand != null)
      {
        this.commandListener.commandAction(this.leftCommand, this);
      }
    }
    else if ((keyCode == -7) &&
      (this.rightCommand != null))
    {
      this.commandListener.commandAction(this.rightCommand, this);
    }
    
    repaint();
  }

  public void showNotify()
  {
    // Repaints whenever the canvas is shown again, so the current scroll position is drawn.
    repaint();
  }
}
