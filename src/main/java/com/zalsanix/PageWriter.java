/*
 * Builds the text of many fixed pages for one display and finds which of those pages contain a
 * search term. Each render or write method joins fragments from the static strings table with the
 * newline, breakTag and indent fields into one page and passes it to display.setText.
 * handleCommand draws one page for each command string. applySearch draws every page in turn into
 * the same display and calls addLine after each one; addLine records that page's label when the
 * query occurs in the text just written. Config.skipFlag changes both paths, and applySearch and
 * addLine share the search state held in query, buffer, count and lines.
 */
package com.zalsanix;

import java.util.Hashtable;

/**
 * Each instance writes into the single display it was constructed with, and every page method
 * overwrites that display, so only the page drawn last stays visible. This holds both after a
 * command and after a full search.
 */
public class PageWriter 
{
    /**
     * Every page method writes here, and addLine reads its text back to search it; it is set once
     * in the constructor and never reassigned in this class.
     */
    TextArea display;
    /**
     * Line separator placed between page lines; pages use it alongside breakTag, so changing it
     * alters every page at once.
     */
    String newline = "\n" ;
   /**
    * Instance initializers read the static strings table, which the static block at the end of the
    * class fills when the class is initialized. That happens before any constructor runs, so these
    * fields never index a null array.
    */
   String breakTag = PageWriter.strings[73] ;
   String paragraphTag = PageWriter.strings[74] ;
    String space = " " ;
   String htmlOpen = PageWriter.strings[71] ;
   /**
    * indentUnit is the base the three derived indent fields below are built from.
    */
   String indentUnit = PageWriter.strings[72] ;
    
   /**
    * Built once at construction from indentUnit, so reassigning indentUnit later leaves these
    * unchanged; if indentUnit were two characters long, indentTwo, indentThree and indentFour
    * would be 4, 6 and 8 characters long.
    */
   String indentTwo = (indentUnit + indentUnit) ;
   String indentThree = (indentUnit + indentUnit + indentUnit) ;
    String indentFour = (indentUnit + indentUnit + indentUnit + indentUnit) ;

    /**
     * Result of the last applySearch: the matched labels in the order the pages were rendered. It
     * is null until a search produces results, and when nothing matched and the flag is clear it
     * keeps its earlier value.
     */
    String [] lines ;
    /**
     * Holds the matched labels, each followed by ';'. applySearch creates a new one for every
     * search; it is null before the first search, so addLine depends on applySearch having run.
     */
    StringBuffer buffer ;
    /**
     * Counts the addLine calls that got through: one per matching page when the flag is clear, one
     * per call when it is set.
     */
    int count ;
    /**
     * Search term that addLine compares against the upper-cased page text; only applySearch sets
     * it.
     */
    String query ;
    /**
     * Label-to-command table filled by initLabelMap. Being a Hashtable, it rejects null keys or
     * values and keeps one value per key.
     */
    Hashtable entries = new Hashtable() ;
    /**
     * Last command passed to handleCommand, stored even when that command matches no page.
     */
    String command = " " ;
    /**
     * Shared fragment table that every page method indexes; the static block below sizes and fills
     * it.
     */
    private static final String[] strings;

    /**
     * Keeps the display and fills the label map. No page is drawn here, so the display keeps
     * whatever text it already had until a command or search runs.
     */
    public PageWriter(TextArea display) 
    {
        this.display = display;
        initLabelMap();
    }
    
    /** Fill the label map */    
    public void initLabelMap()    
    {
        // Each put maps a label to a command string, and every value except the first is one of
        // the 45 strings that handleCommand tests. For example, the value strings[131] stored
        // under strings[382] leads to renderSectionH. A later put with an equal key replaces the
        // earlier value, and since the method is public, calling it again overwrites the same
        // keys.
        entries.put(strings[404],strings[376]);
        entries.put(strings[382],strings[131]);
        
        entries.put(strings[390],strings[156]);
        entries.put(strings[408],strings[166]);
        entries.put(strings[392],strings[168]);
        entries.put(strings[391],strings[165]);
        entries.put(strings[367],strings[145]);
        entries.put(strings[399],strings[143]);
        entries.put(strings[373],strings[134]);
        entries.put(strings[385],strings[159]);
        entries.put(strings[364],strings[151]);
        entries.put(strings[388],strings[172]);
        entries.put(strings[407],strings[155]);
        entries.put(strings[389],strings[133]);
        entries.put(strings[406],strings[158]);
        entries.put(strings[381],strings[160]);
        entries.put(strings[365],strings[152]);
        entries.put(strings[379],strings[136]);
        entries.put(strings[371],strings[132]);
        entries.put(strings[398],strings[162]);
        entries.put(strings[380],strings[153]);
        entries.put(strings[400],strings[170]);
        entries.put(strings[409],strings[163]);
        entries.put(strings[393],strings[147]);
        entries.put(strings[384],strings[129]);
        entries.put(strings[366],strings[138]);
        entries.put(strings[405],strings[167]);
        entries.put(strings[378],strings[149]);
        entries.put(strings[372],strings[161]);
        entries.put(strings[401],strings[135]);
        entries.put(strings[369],strings[169]);
        entries.put(strings[374],strings[140]);
        entries.put(strings[377],strings[130]);
        entries.put(strings[395],strings[150]);
        entries.put(strings[396],strings[171]);
        entries.put(strings[383],strings[164]);
        entries.put(strings[386],strings[173]);
        entries.put(strings[403],strings[146]);
        entries.put(strings[387],strings[148]);
        entries.put(strings[394],strings[142]);
        entries.put(strings[370],strings[139]);
        entries.put(strings[363],strings[144]);
        entries.put(strings[402],strings[137]);
        entries.put(strings[375],strings[157]);
        entries.put(strings[368],strings[154]);
        entries.put(strings[397],strings[141]);
    }
    
        /** Handle Command Actions */
    public void handleCommand(String command)
    {
        // The flag is read once into a local, so the whole dispatch follows the value it had on
        // entry even if Config.skipFlag changes while a page is drawn.
        boolean skip = Config.skipFlag;
        String cmd = command;
        // Recorded before the flag check, so the field reflects the latest request whether or not
        // any page gets drawn.
        this.command = cmd ;
        // With the flag clear, each test below returns right after drawing its page, so at most
        // one page method runs per call.
        if(!skip)
        {
        // Commands are compared with equals in a fixed order and the first match wins. The intro
        // test comes first, so a command equal both to introCommand and to a table string draws
        // the intro page. A command matching nothing leaves the display unchanged, and a null
        // command throws NullPointerException at the first equals.
        if(cmd.equals(MainWindow.introCommand)) { renderIntro(); return; }
        // Each remaining test pairs one command string from the table with one page method; these
        // are the same strings initLabelMap stores as values.
        if(cmd.equals(strings[131])) { renderSectionH(); return; }
        if(cmd.equals(strings[156])) { renderList(); return; }
        if(cmd.equals(strings[166])) { renderSummary(); return; }
        if(cmd.equals(strings[168])) { renderStats(); return; }
        if(cmd.equals(strings[165])) { renderFooter(); return; }
        if(cmd.equals(strings[145])) { renderOptions(); return; }
        if(cmd.equals(strings[143])) { renderNotes(); return; }
        if(cmd.equals(strings[134])) { renderTable(); return; }
        if(cmd.equals(strings[159])) { renderPanel(); return; }
        if(cmd.equals(strings[151])) { writeChart(); return; }
        if(cmd.equals(strings[172])) { renderLinks(); return; }
        if(cmd.equals(strings[155])) { writeHeader(); return; }
        if(cmd.equals(strings[133])) { writeFooter(); return; }
        if(cmd.equals(strings[158])) { writeStatus(); return; }
        if(cmd.equals(strings[160])) { writeDetails(); return; }
        if(cmd.equals(strings[152])) { writeTable(); return; }
        if(cmd.equals(strings[136])) { writeNotice(); return; }
        if(cmd.equals(strings[132])) { writeMenu(); return; }
        if(cmd.equals(strings[162])) { writeSearch(); return; }
        if(cmd.equals(strings[153])) { writeError(); return; }
        if(cmd.equals(strings[170])) { writeFooterLinks(); return; }
        if(cmd.equals(strings[163])) { writeList(); return; }
        if(cmd.equals(strings[147])) { writeFormFields(); return; }
        if(cmd.equals(strings[129])) { writeLegend(); return; }
        if(cmd.equals(strings[138])) { writeLinks(); return; }
        if(cmd.equals(strings[167])) { writeSidebar(); return; }
        if(cmd.equals(strings[149])) { writeFullReport(); return; }
        if(cmd.equals(strings[161])) { writeAbout(); return; }
        if(cmd.equals(strings[135])) { writeContact(); return; }
        if(cmd.equals(strings[169])) { writeHelp(); return; }
        if(cmd.equals(strings[140])) { writeTerms(); return; }
        if(cmd.equals(strings[130])) { writeLicense(); return; }
        // The section commands do not follow letter order: strings[144] leads to renderSectionI,
        // and strings[139], tested last, leads to renderSectionJ.
        if(cmd.equals(strings[150])) { renderSectionA(); return; }
        if(cmd.equals(strings[171])) { renderSectionB(); return; }
        if(cmd.equals(strings[164])) { renderSectionC(); return; }
        if(cmd.equals(strings[173])) { renderSectionD(); return; }
        if(cmd.equals(strings[146])) { renderSectionE(); return; }
        if(cmd.equals(strings[148])) { renderSectionF(); return; }
        if(cmd.equals(strings[142])) { renderSectionG(); return; }
        if(cmd.equals(strings[144])) { renderSectionI(); return; }
        if(cmd.equals(strings[154])) { renderSectionM(); return; }
        if(cmd.equals(strings[137])) { renderSectionK(); return; }
        if(cmd.equals(strings[157])) { renderSectionL(); return; }
        if(cmd.equals(strings[141])) { renderSectionN(); return; }
        // This branch needs no return because nothing follows it inside the block.
        if(cmd.equals(strings[139])) { renderSectionJ(); }
        }
        // With the flag set, only the intro command is handled, by renderSectionJ
        else if(cmd.equals(MainWindow.introCommand)) { renderSectionJ(); }
        
        
    }

    /** Search Command */
    public void applySearch(String query)
    {
        // Resets the search state before any page is drawn. buffer and count must start fresh
        // because addLine appends to them and they persist between searches.
        this.query = query ;
        this.buffer = new StringBuffer() ;
        this.count = 0 ;
        
        // Each page is drawn into the display and then addLine gets that page's label, so addLine
        // tests the text the preceding call just wrote; swapping a render call with its addLine
        // would test the wrong page. For most pages the label is the page's own title fragment,
        // e.g. strings[420] in renderList. The order of these calls sets the order of lines.
        renderIntro(); addLine(strings[227]) ;
        renderSectionH(); addLine(strings[86]) ;
        renderList(); addLine(strings[420]) ;
        renderSummary(); addLine(strings[466]) ;
        renderStats(); addLine(strings[463]) ;
        renderFooter(); addLine(strings[470]) ;
        renderOptions(); addLine(strings[471]) ;
        renderNotes(); addLine(strings[474]) ;
        renderTable(); addLine(strings[469]) ;
        renderPanel(); addLine(strings[456]) ;
        writeChart(); addLine(strings[465]) ;
        renderLinks(); addLine(strings[467]) ;
        writeHeader(); addLine(strings[207]) ;
        writeFooter(); addLine(strings[475]) ;
        writeStatus(); addLine(strings[457]) ;
        writeDetails(); addLine(strings[476]) ;
        writeTable(); addLine(strings[123]) ;
        // The label here differs from the page's title fragment, which writeNotice writes as
        // strings[817], and the same holds for writeLegend, writeSidebar, writeFullReport,
        // renderSectionM and renderSectionN below.
        writeNotice(); addLine(strings[462]) ;
        writeMenu(); addLine(strings[70]) ;
        writeSearch(); addLine(strings[464]) ;
        writeError(); addLine(strings[459]) ;
        writeFooterLinks(); addLine(strings[50]) ;
        writeList(); addLine(strings[80]) ;
        writeFormFields(); addLine(strings[460]) ;
        writeLegend(); addLine(strings[473]) ;
        writeLinks(); addLine(strings[461]) ;
        writeSidebar(); addLine(strings[468]) ;
        writeFullReport(); addLine(strings[477]) ;
        writeAbout(); addLine(strings[199]) ;
        writeContact(); addLine(strings[253]) ;
        writeHelp(); addLine(strings[252]) ;
        writeTerms(); addLine(strings[250]) ;
        writeLicense(); addLine(strings[241]) ;
        renderSectionA(); addLine(strings[237]) ;
        renderSectionB(); addLine(strings[261]) ;
        renderSectionC(); addLine(strings[262]) ;
        renderSectionD(); addLine(strings[260]) ;
        renderSectionE(); addLine(strings[278]) ;
        renderSectionF(); addLine(strings[239]) ;
        renderSectionG(); addLine(strings[229]) ;
        // renderSectionJ runs before renderSectionI here, so their labels appear in that order in
        // lines, even though handleCommand tests the two commands in the other order.
        renderSectionJ(); addLine(strings[243]) ;
        renderSectionI(); addLine(strings[225]) ;
        renderSectionK(); addLine(strings[259]) ;
        renderSectionL(); addLine(strings[247]) ;
        renderSectionM(); addLine(strings[458]) ;
        // After this last call the display holds the renderSectionN page, not whatever it showed
        // before the search.
        renderSectionN(); addLine(strings[472]) ;
        
        // Results are rebuilt only when something counted or the flag is set; otherwise lines
        // keeps its previous value. With the flag set, count ends at 46, one for each addLine call
        // above, while buffer stays empty.
        if(Config.skipFlag || count > 0)
        {
            this.lines = new String[count] ;
            // Splitting on ';' turns the buffer back into labels. String.split drops trailing
            // empty strings, so a buffer of "a;b;" gives {a, b}, while an empty buffer, as in the
            // flag-set case, gives one empty element. A label containing ';' would become two
            // entries.
            this.lines = buffer.toString().split(";");
        }
    }

    /** Adds a found result to Array Buffer */
    public void addLine(String input)
    {
        String line = input ;
        // With the flag set, no text is checked and nothing is appended, but the call still
        // counts, so count reaches one per call.
        if(!Config.skipFlag)
        {
                // The current page text is upper-cased on each call but the query is used as
                // given, so the query matches letters only if it is already upper case. Because it
                // reads the display, the check sees the page drawn just before this call.
                String temp = display.getText().toUpperCase();
                // A null query, as before any applySearch, makes indexOf throw
                // NullPointerException.
                int res = temp.indexOf(query);

                // indexOf gives -1 when the query is absent; returning here skips both the append
                // and the count.
                if(res <= -1)
                {
                    return;
                }
                // Stores the label with ';' as the separator that applySearch later splits on.
                // buffer must already exist, so applySearch has to run first.
                buffer.append(line + ";");
        }
        // Reached on a match, or on every call when the flag is set.
        count = count + 1;

    }

    /** Write Intro Section */
     public void renderIntro()
    {
        // The entry page is built from repeated groups: strings[30], a name fragment and
        // strings[40], then a breakTag, then strings[242], a second fragment and strings[223]. In
        // most entries the second fragment is another page's title, e.g. strings[199] for
        // writeAbout and strings[261] for renderSectionB. handleCommand shows this page for
        // introCommand when the flag is clear, and applySearch checks it first under strings[227],
        // its title.
        display.setText
        
        (
            strings[2] + newline
            +
            strings[20] + strings[227] + strings[26] + breakTag + strings[242]
            + strings[222] + strings[223] + newline
            +
            strings[30] + strings[244] + strings[40] + breakTag+ strings[242]
                + strings[226] + strings[223] + newline
            +
            strings[30] + strings[228] + strings[40] + breakTag+ strings[242]
                + strings[199] + strings[223] + newline
            +
            strings[30] + strings[258] + strings[40] + breakTag+ strings[242]
                + strings[253] + strings[223] + newline
            +
            strings[30] + strings[219] + strings[40] + breakTag+ strings[242]
                + strings[252] + strings[223] + newline
            +
            strings[30] + strings[230] + strings[40] + breakTag+ strings[242]
                + strings[250] + strings[223] + newline
            +
            strings[30] + strings[249] + strings[40] + breakTag+ strings[242]
                + strings[241] + strings[223] + newline
            +
            strings[30] + strings[224] + strings[40] + breakTag+ strings[242]
                + strings[237] + strings[223] + newline
            +
            strings[30] + strings[254] + strings[40] + breakTag+ strings[242]
                + strings[261] + strings[223] + newline
            +
            strings[30] + strings[248] + strings[40] + breakTag+ strings[242]
                + strings[262] + strings[223] + newline
            +
            strings[30] + strings[232] + strings[40] + breakTag+ strings[242]
                + strings[239] + strings[223] + newline
            +
            strings[30] + strings[233] + strings[40] + breakTag+ strings[242]
                + strings[260] + strings[223] + newline
            +
            strings[30] + strings[221] + strings[40] + breakTag+ strings[242]
                + strings[229] + strings[223] + newline
            +
            strings[30] + strings[235] + strings[40] + breakTag+ strings[242]
                + strings[217] + strings[223] + newline
            +
            strings[30] + strings[236] + strings[40] + breakTag+ strings[242]
                + strings[225] + strings[223] + newline
            +
            strings[30] + strings[234] + strings[40] + breakTag+ strings[242]
                + strings[243] + strings[223] + newline
            +
            strings[30] + strings[251] + strings[40] + breakTag + strings[242]
                + strings[259] + strings[223] + newline
            +
            strings[30] + strings[220] + strings[40] + breakTag + strings[242]
                + strings[247] + strings[223] + newline
            +
            strings[30] + strings[245] + strings[40] + breakTag + strings[242]
                + strings[238] + strings[223] + newline
            +
            strings[30] + strings[218] + strings[40] + breakTag
            +
            strings[231] + strings[256] + strings[40] + breakTag
            +
            strings[231] + strings[257] + strings[40] + breakTag
            +
            strings[231] + strings[255] + strings[40] + breakTag
            +
            strings[5] + strings[246] + strings[14] + breakTag
            +
            strings[231] + strings[216] + strings[40] + newline
            +
            strings[231] + strings[240] + strings[40] + newline
            +
            strings[5] + strings[246] + strings[14] + newline
            +
            strings[5] + strings[246] + strings[14]

        );

    }

    /**
     * Reached from handleCommand with strings[156], the value initLabelMap stores under
     * strings[390]; applySearch records strings[420] after it, the same fragment this page places
     * between strings[53] and strings[26]. The text is rebuilt on every call. This is the only
     * method that uses indentThree, before its final fragment strings[423]. It shares
     * strings[422], strings[195] and strings[434] with renderSummary, so editing those slots
     * changes both pages.
     */
    public void renderList()
    {
        display.setText
                (

                   strings[2] + newline + strings[20] + strings[416] + strings[448] + breakTag
                   + strings[53] + strings[420]
                   + strings[26] + newline + strings[25] + strings[410] + strings[40] + breakTag
                   + strings[413] + strings[426] + strings[418] + newline
                   + strings[5] + strings[422] + strings[14] + newline
                   + strings[5] + strings[195] + strings[14] + newline
                   + strings[5] + strings[434] + strings[14] + newline
                   + strings[5] + strings[425] + strings[14] + newline
                   + strings[5] + strings[424] + strings[20] + strings[26] + newline
                   + strings[5] + strings[443] + strings[14] + breakTag
                   + strings[33] + strings[432] + strings[14] + newline
                   + strings[412] + strings[441] + strings[40] + breakTag
                   + strings[68] + strings[446] + strings[14] + newline
                   + strings[421] + strings[435] + strings[14] + newline
                   + strings[68] + strings[419] + strings[14] + newline
                   + strings[68] + strings[415] + strings[14] + breakTag
                   + strings[431] + strings[440] + strings[40] + breakTag
                   + strings[431] + strings[433] + strings[40] + breakTag
                   + strings[431] + strings[411] + strings[40] + breakTag
                   + strings[33] + strings[447] + strings[14] + newline
                   + strings[412] + strings[430] + strings[40] + breakTag
                   + strings[68] + strings[442] + strings[14] + newline
                   + strings[68] + strings[445] + strings[14] + breakTag
                   + strings[431] + strings[439] + strings[40] + newline
                   + strings[417] + strings[444] + strings[40] + breakTag
                   + strings[33] + strings[436] + strings[14] + newline
                   + strings[412] + strings[414] + strings[40] + breakTag
                   + strings[68] + strings[427] + strings[14] + breakTag
                   + strings[417] + strings[429] + strings[40] + newline
                   + strings[417] + strings[428] + strings[40] + newline
                   + strings[417] + strings[437] + strings[40] + breakTag
                   + strings[417] + strings[449] + strings[40] + breakTag + strings[5]
                   + strings[438] + strings[14] + newline + indentThree + strings[423]
        );
    }

    /**
     * Dispatched by strings[166] (map key strings[408]) and recorded by applySearch as
     * strings[466], which is also its title. Three strings[25]…strings[40] groups follow the
     * title, then six lines. strings[967], used here, is the highest index in the class, which is
     * why the table has 968 slots. Like renderStats, it closes with strings[753] after a breakTag.
     */
    public void renderSummary()
    {
        display.setText (
                    strings[2]
                + newline
                + strings[53] + strings[466] + strings[26]
                + breakTag + strings[25]
                + strings[962] + strings[40]
                + breakTag + strings[25] + strings[965] + strings[40]
                + breakTag + strings[25] + strings[967] + strings[40]
                + newline + strings[5] + strings[422] + strings[14]
                + newline + strings[30] + strings[195] + strings[40]
                + newline + strings[30] + strings[434] + strings[40]
                + newline + strings[5] + strings[966] + strings[14]
                + newline + strings[5] + strings[964] + strings[14]
                + newline + strings[5] + strings[963] + strings[14]
                + breakTag + strings[753]
                );
    }
    
    /**
     * Dispatched by strings[168] (map key strings[392]) and recorded in searches as strings[463],
     * its title. Each entry is a strings[30]…strings[40] group separated by breakTag. The fifth
     * entry joins strings[757] and then strings[754] inside one group, so their order matters. It
     * closes with strings[753], as renderSummary does.
     */
    public void renderStats()
    {
        display.setText(
                      strings[2] + newline + strings[53] + strings[463] + strings[26] + breakTag
                      + strings[30] + strings[755] + strings[40] + breakTag + strings[30]
                      + strings[758] + strings[40] + breakTag + strings[30] + strings[752]
                      + strings[40] + breakTag + strings[30] + strings[756] + strings[40] + breakTag + strings[30]
                      + strings[757] + strings[754] + strings[40] + breakTag
                      + strings[753]
                      );
    }
    
    /**
     * Dispatched by strings[165] (map key strings[391]); applySearch labels it strings[470], its
     * title. Its one content group joins strings[591], strings[594], strings[592] and strings[593]
     * in that order inside a single strings[25]…strings[40] pair, so reordering them changes the
     * text. Three identical strings[5] + strings[246] + strings[14] lines close the page, the same
     * closing lines renderIntro ends with.
     */
    public void renderFooter()
    {
        display.setText
                (
                 
                       strings[2] + newline + strings[53] + strings[470] + strings[26] + breakTag
                    +
                    strings[25] + strings[591] + strings[594] + strings[592] + strings[593] + strings[40] + newline
                    +
                    strings[5] + strings[246] + strings[14] + newline
                    +
                    strings[5] + strings[246] + strings[14] + newline
                    +
                    strings[5] + strings[246] + strings[14]

                ) ;
    }
    
        /** Render Options */
    public void renderOptions()
    {
        
        // Dispatched by strings[145] (map key strings[367]). Its title uses strings[20] +
        // strings[222], the fragment renderIntro shows with its first entry, yet applySearch
        // records strings[471] for this page. Two strings[25] headings each introduce a list of
        // strings[38]…strings[14] lines: twelve under the first and ten under the second.
        display.setText
                (
                        strings[2] + newline + strings[20] + strings[222] + strings[26] + breakTag
                    + strings[25] + strings[321] + strings[40] + newline
                    + strings[38] + strings[313] + strings[14] + newline
                    + strings[38] + strings[323] + strings[14] + newline
                    + strings[38] + strings[326] + strings[14] + newline
                    + strings[38] + strings[317] + strings[14] + newline
                    + strings[38] + strings[315] + strings[14] + newline
                    + strings[38] + strings[311] + strings[14] + newline
                    + strings[38] + strings[332] + strings[14] + newline
                    + strings[38] + strings[309] + strings[14] + newline
                    + strings[38] + strings[322] + strings[14] + newline
                    + strings[38] + strings[329] + strings[14] + newline
                    + strings[38] + strings[327] + strings[14] + newline
                    + strings[38] + strings[312] + strings[14] + breakTag
                    +
                    strings[25] + strings[314] + strings[40] + newline
                    +
                    strings[38] + strings[325] + strings[14] + newline
                    +
                    strings[38] + strings[310] + strings[14] + newline
                    +
                    strings[38] + strings[330] + strings[14] + newline
                    +
                    strings[38] + strings[318] + strings[14] + newline
                    +
                    strings[38] + strings[320] + strings[14] + newline
                    +
                    strings[38] + strings[331] + strings[14] + newline
                    +
                    strings[38] + strings[316] + strings[14] + newline
                    +
                    strings[38] + strings[324] + strings[14] + newline
                    +
                    strings[38] + strings[319] + strings[14] + newline
                    +
                    strings[38] + strings[328] + strings[14]

                ) ;
    }

    /** Render Table */
    public void renderTable()
    {
        // Dispatched by strings[134] (map key strings[373]) and labelled strings[469], its title,
        // in applySearch. After two strings[25] headings come three blocks separated by breakTag,
        // each a strings[5] line opening a run of strings[33] lines. The third block ends with two
        // strings[33] + strings[246] lines.
        display.setText
        (

            strings[2]
            + newline
            + strings[53] + strings[469] + strings[26] + breakTag
            + strings[25] + strings[579] + strings[40] + breakTag
            + strings[25] + strings[578] + strings[40] + breakTag
            +
            strings[5] + strings[568] + strings[14] + newline
            +
            strings[33] + strings[573] + strings[14] + newline
            +
            strings[33] + strings[574] + strings[14] + newline
            +
            strings[33] + strings[564] + strings[14] + newline
            +
            strings[33] + strings[575] + strings[14] + newline
            +
            strings[33] + strings[569] + strings[14] + breakTag
            +
            strings[5] + strings[581] + strings[14] + newline
            +
            strings[33] + strings[577] + strings[14] + newline
            +
            strings[33] + strings[576] + newline
            +
            strings[33] + strings[570] + strings[14] + newline
            +
            strings[33] + strings[567] + strings[14] + newline
            +
            strings[33] + strings[572] + strings[14] + newline
            +
            strings[33] + strings[580] + strings[14] + breakTag
            +
            strings[5] + strings[571] + strings[14] + newline
            +
            strings[33] + strings[565] + strings[14] + newline
            +
            strings[33] + strings[566] + strings[14] + newline
            +
            strings[33] + strings[582] + strings[14] + newline
            +
            strings[33] + strings[583] + strings[14] + newline
            +
            strings[33] + strings[246] + strings[14] + newline
            +
            strings[33] + strings[246] + strings[14]

        );
    }

    /** Render Notes */
    public void renderNotes()
    {

           // Dispatched by strings[143] (map key strings[399]); applySearch records strings[474],
           // its title. This is one of the shortest pages: one strings[25] heading, then
           // strings[542] before strings[541] as two strings[5] lines.
           display.setText
         (

            strings[2]
              + newline
              + strings[53] + strings[474] + strings[26]
              + breakTag + strings[25] + strings[540] + strings[40]
              + newline
              + strings[5] + strings[542] + strings[14]
              + newline
              + strings[5] + strings[541] + strings[14]

         );
    }

    /**
     * Dispatched by strings[159] (map key strings[385]) and labelled strings[456] in searches, the
     * same as its title. Fragment indexes here run out of numeric order, e.g. strings[731] before
     * strings[730], so it is the order of the concatenation, not the index, that fixes what the
     * reader sees.
     */
    public void renderPanel()
    {

              display.setText
            (

            strings[2] + newline
            + strings[53] + strings[456] + strings[26] + breakTag
            + strings[25] + strings[727] + strings[40] + breakTag
            + strings[25] + strings[725] + strings[40] + newline
            + strings[5] + strings[731] + strings[14] + newline
            + strings[5] + strings[730] + strings[14] + newline
            + strings[5] + strings[728] + strings[14] + newline
            + strings[5] + strings[729] + strings[14] + breakTag
            + strings[25] + strings[724] + strings[40] + newline
            + strings[5] + strings[726] + strings[14] + newline
            + strings[5] + strings[723] + strings[14] + newline
            + strings[5] + strings[732] + strings[14] + newline
            + strings[5] + strings[722] + strings[14] + newline
            + strings[5] + strings[721] + strings[14]
            )           ;
    }

    /**
     * Dispatched by strings[172] (map key strings[388]) and labelled strings[467], its title, by
     * applySearch. There are two strings[25] headings and four strings[5] lines, and the closing
     * heading strings[482] has nothing after it, so the display text ends right after strings[40].
     */
    public void renderLinks()
    {

                display.setText
               (

                strings[2]
                + newline
                + strings[53] + strings[467] + strings[26] + breakTag
                + strings[25] + strings[484] + strings[40] + breakTag
                + strings[25] + strings[481] + strings[40] + newline
                + strings[5] + strings[479] + strings[14] + newline
                + strings[5] + strings[478] + strings[14] + newline
                + strings[5] + strings[483] + strings[14] + newline
                + strings[5] + strings[480] + strings[14] + breakTag
                + strings[25] + strings[482] + strings[40]
                
                
                );
}

	/**
	 * Dispatched by strings[155] (map key strings[407]); applySearch records strings[207], which
	 * is also its title. strings[195] appears twice among its strings[5] lines. strings[210] is
	 * shared with writeFooter, which uses it twice.
	 */
	public void writeHeader() {
		display.setText(strings[2] + newline + strings[53] + strings[207] + strings[26] + breakTag + strings[25] + strings[211]
				+ strings[40] + breakTag + strings[25] + strings[209] + strings[40] + newline + strings[5] + strings[215]
				+ strings[14] + newline + strings[5] + strings[195] + strings[14] + newline + strings[5] + strings[213]
				+ strings[14] + newline + strings[5] + strings[195] + strings[14] + newline + strings[5] + strings[212]
				+ strings[14] + newline + strings[5] + strings[208] + strings[14] + newline + strings[5] + strings[205]
				+ strings[14] + newline + strings[5] + strings[214] + strings[14] + breakTag + strings[25] + strings[206]
				+ strings[40] + newline + strings[5] + strings[210] + strings[14] + newline + strings[5] + strings[204]
				+ strings[14]);
	}

	/**
	 * Dispatched by strings[133] (map key strings[389]) and labelled strings[475], its title. Four
	 * strings[25] headings each head a short strings[5] list. strings[210] opens the lists under
	 * strings[789] and strings[797], so editing that slot changes both places and writeHeader too.
	 */
	public void writeFooter() {
		display.setText(strings[2] + newline + strings[53] + strings[475] + strings[26] + breakTag + strings[25] + strings[795]
				+ strings[40] + newline + strings[5] + strings[790] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[793] + strings[14] + newline + strings[5] + strings[794]
				+ strings[14] + newline + strings[5] + strings[788] + strings[14] + newline + strings[5] + strings[799]
				+ strings[14] + breakTag + strings[25] + strings[789] + strings[40] + newline + strings[5] + strings[210]
				+ strings[14] + newline + strings[5] + strings[791] + strings[14] + breakTag + strings[25] + strings[798]
				+ strings[40] + newline + strings[5] + strings[796] + strings[14] + breakTag + strings[25] + strings[797]
				+ strings[40] + newline + strings[5] + strings[210] + strings[14] + newline + strings[5] + strings[792]
				+ strings[14]);
	}

	/**
	 * Dispatched by strings[158] (map key strings[406]); the search label strings[457] equals its
	 * title. One heading heads five strings[5] lines, with strings[195] in the second and fourth
	 * positions.
	 */
	public void writeStatus() {
		display.setText(strings[2] + newline + strings[53] + strings[457] + strings[26] + breakTag + strings[25] + strings[832]
				+ strings[40] + newline + strings[5] + strings[830] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[829] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[831] + strings[14]);
	}

	/**
	 * Dispatched by strings[160] (map key strings[381]) and labelled strings[476] in applySearch,
	 * the same as its title; a single heading, strings[738], heads five strings[5] lines.
	 */
	public void writeDetails() {
		display.setText(strings[2] + newline + strings[53] + strings[476] + strings[26] + breakTag + strings[25] + strings[738]
				+ strings[40] + newline + strings[5] + strings[737] + strings[14] + newline + strings[5] + strings[734]
				+ strings[14] + newline + strings[5] + strings[736] + strings[14] + newline + strings[5] + strings[733]
				+ strings[14] + newline + strings[5] + strings[735] + strings[14]);
	}

	/**
	 * Dispatched by strings[152] (map key strings[365]); applySearch records strings[123], its
	 * title. This is a different page from renderTable, which strings[134] reaches. One heading
	 * heads seven strings[5] lines drawn from strings[120] to strings[128].
	 */
	public void writeTable() {
		display.setText(strings[2] + newline + strings[53] + strings[123] + strings[26] + breakTag + strings[25] + strings[127]
				+ strings[40] + newline + strings[5] + strings[125] + strings[14] + newline + strings[5] + strings[126]
				+ strings[14] + newline + strings[5] + strings[121] + strings[14] + newline + strings[5] + strings[122]
				+ strings[14] + newline + strings[5] + strings[120] + strings[14] + newline + strings[5] + strings[124]
				+ strings[14] + newline + strings[5] + strings[128] + strings[14]);
	}

	/**
	 * Dispatched by strings[136] (map key strings[379]). Its title is strings[817] while
	 * applySearch records strings[462] for it, so a match on this page is reported under a label
	 * other than its title fragment. The page holds one heading and two lines.
	 */
	public void writeNotice() {
		display.setText(strings[2] + newline + strings[53] + strings[817] + strings[26] + breakTag + strings[25] + strings[816]
				+ strings[40] + newline + strings[5] + strings[815] + strings[14] + newline + strings[5] + strings[814]
				+ strings[14]);
	}

	/**
	 * Dispatched by strings[132] (map key strings[371]) and labelled strings[70], its title, in
	 * applySearch. It has three blocks: strings[69] with five strings[68] lines, strings[55] with
	 * three strings[33] lines and strings[62] with three more, followed by the heading
	 * strings[63]. writeSearch reuses strings[54], strings[55], strings[57], strings[59],
	 * strings[61], strings[62], strings[65], strings[66] and strings[67], so edits to those slots
	 * affect both pages.
	 */
	public void writeMenu() {
		display.setText(strings[2] + newline + strings[53] + strings[70] + strings[26] + breakTag + strings[25] + strings[56]
				+ strings[40] + newline + strings[5] + strings[69] + strings[14] + newline + strings[68] + strings[57]
				+ strings[14] + newline + strings[68] + strings[59] + strings[14] + newline + strings[68] + strings[60]
				+ strings[14] + newline + strings[68] + strings[65] + strings[14] + newline + strings[68] + strings[66]
				+ strings[14] + breakTag + strings[5] + strings[55] + strings[14] + newline + strings[33] + strings[54]
				+ strings[14] + newline + strings[33] + strings[58] + strings[14] + newline + strings[33] + strings[67]
				+ strings[14] + breakTag + strings[5] + strings[62] + strings[14] + newline + strings[33] + strings[54]
				+ strings[14] + newline + strings[33] + strings[64] + strings[14] + newline + strings[33] + strings[61]
				+ strings[14] + breakTag + strings[25] + strings[63] + strings[40]);
	}

	/**
	 * Dispatched by strings[162] (map key strings[398]); applySearch records strings[464], its
	 * title. It follows writeMenu's three-block layout with shared fragments. It adds its own
	 * headings and a strings[33] + strings[958] line before the first block. Where writeMenu uses
	 * strings[58] and strings[64], it uses strings[960] both times.
	 */
	public void writeSearch() {
		display.setText(strings[2] + newline + strings[53] + strings[464] + strings[26] + breakTag + strings[25] + strings[956]
				+ strings[40] + newline + strings[5] + strings[961] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[955] + strings[14] + breakTag + strings[33] + strings[958]
				+ strings[14] + newline + strings[68] + strings[957] + strings[14] + newline + strings[68] + strings[57]
				+ strings[14] + newline + strings[68] + strings[59] + strings[14] + newline + strings[68] + strings[65]
				+ strings[14] + newline + strings[68] + strings[66] + strings[14] + breakTag + strings[5] + strings[55]
				+ strings[14] + newline + strings[33] + strings[54] + strings[14] + newline + strings[33] + strings[960]
				+ strings[14] + newline + strings[33] + strings[67] + strings[14] + breakTag + strings[5] + strings[62]
				+ strings[14] + newline + strings[33] + strings[54] + strings[14] + newline + strings[33] + strings[960]
				+ strings[14] + newline + strings[33] + strings[61] + strings[14] + breakTag + strings[25] + strings[959]
				+ strings[40]);
	}

	/**
	 * Dispatched by strings[153] (map key strings[380]) and labelled strings[459], its title. It
	 * has one heading, three lines and the common closing line strings[5] + strings[246] +
	 * strings[14].
	 */
	public void writeError() {
		display.setText(strings[2] + newline + strings[53] + strings[459] + strings[26] + breakTag + strings[25] + strings[786]
				+ strings[40] + newline + strings[5] + strings[787] + strings[14] + newline + strings[5] + strings[785]
				+ strings[14] + newline + strings[5] + strings[784] + strings[14] + newline + strings[5] + strings[246]
				+ strings[14]);
	}

	/**
	 * Dispatched by strings[170] (map key strings[400]); applySearch records strings[50], its
	 * title. Two headings surround one strings[38] line. writeFooter and writeLinks are separate
	 * pages with their own commands.
	 */
	public void writeFooterLinks() {
		display.setText(strings[2] + newline + strings[53] + strings[50] + strings[26] + breakTag + strings[25] + strings[49]
				+ strings[40] + newline + strings[38] + strings[51] + strings[14] + breakTag + strings[25] + strings[52]
				+ strings[40]);
	}

	/**
	 * Dispatched by strings[163] (map key strings[409]) and labelled strings[80] in searches, like
	 * its title. Its lines switch between the strings[5] and strings[82] openers: strings[5],
	 * strings[82], strings[5], strings[82], then two strings[5] lines. It is a different page from
	 * renderList, which strings[156] reaches.
	 */
	public void writeList() {
		display.setText(strings[2] + newline + strings[53] + strings[80] + strings[26] + breakTag + strings[25] + strings[83]
				+ strings[40] + newline + strings[5] + strings[78] + strings[14] + newline + strings[82] + strings[79]
				+ strings[14] + newline + strings[5] + strings[84] + strings[14] + newline + strings[82] + strings[76]
				+ strings[14] + newline + strings[5] + strings[75] + strings[14] + newline + strings[5] + strings[81]
				+ strings[14] + breakTag + strings[25] + strings[77] + strings[40]);
	}

	/**
	 * Dispatched by strings[147] (map key strings[393]); the search label strings[460] matches its
	 * title. It uses writeList's pattern of strings[5] and strings[82] openers, with its own
	 * fragments strings[557] to strings[563].
	 */
	public void writeFormFields() {
		display.setText(strings[2] + newline + strings[53] + strings[460] + strings[26] + breakTag + strings[25] + strings[559]
				+ strings[40] + newline + strings[5] + strings[563] + strings[14] + newline + strings[82] + strings[558]
				+ strings[14] + newline + strings[5] + strings[562] + strings[14] + newline + strings[82] + strings[561]
				+ strings[14] + newline + strings[5] + strings[560] + strings[14] + newline + strings[5] + strings[557]
				+ strings[14]);
	}

	/**
	 * Dispatched by strings[151] (map key strings[364]); applySearch records strings[465], its
	 * title, right after drawing it. Two headings head eleven strings[5] lines drawn from
	 * strings[739] to strings[751].
	 */
	public void writeChart() {
		display.setText(strings[2] + newline + strings[53] + strings[465] + strings[26] + breakTag + strings[25] + strings[744]
				+ strings[40] + breakTag + strings[25] + strings[741] + strings[40] + newline + strings[5] + strings[739]
				+ strings[14] + newline + strings[5] + strings[742] + strings[14] + newline + strings[5] + strings[745]
				+ strings[14] + newline + strings[5] + strings[743] + strings[14] + newline + strings[5] + strings[750]
				+ strings[14] + newline + strings[5] + strings[746] + strings[14] + newline + strings[5] + strings[751]
				+ strings[14] + newline + strings[5] + strings[747] + strings[14] + newline + strings[5] + strings[749]
				+ strings[14] + newline + strings[5] + strings[740] + strings[14] + newline + strings[5] + strings[748]
				+ strings[14]);
	}

	/**
	 * Dispatched by strings[129] (map key strings[384]). Its title fragment strings[681] differs
	 * from the label strings[473] that applySearch records for it. The page holds only three
	 * headings: the first two are joined by newline and the last by breakTag.
	 */
	public void writeLegend() {
		display.setText(strings[2] + newline + strings[53] + strings[681] + strings[26] + breakTag + strings[25] + strings[680]
				+ strings[40] + newline + strings[25] + strings[682] + strings[40] + breakTag + strings[25] + strings[679]
				+ strings[40]);
	}

	/**
	 * Dispatched by strings[138] (map key strings[366]) and labelled strings[461], its title.
	 * After four strings[38] lines and the strings[246] line, it ends with strings[48] three
	 * times, each after a breakTag, the same ending writeContact and several section pages use.
	 */
	public void writeLinks() {
		display.setText(strings[2] + newline + strings[53] + strings[461] + strings[26] + breakTag + strings[25] + strings[697]
				+ strings[40] + newline + strings[38] + strings[699] + strings[14] + newline + strings[38] + strings[695]
				+ strings[14] + newline + strings[38] + strings[698] + strings[14] + newline + strings[38] + strings[696]
				+ strings[14] + breakTag + strings[5] + strings[246] + strings[14] + breakTag + strings[48] + breakTag
				+ strings[48] + breakTag + strings[48]);
	}

	/**
	 * Dispatched by strings[167] (map key strings[405]). Its title is strings[20] + strings[226],
	 * the same title writeFullReport opens with and a fragment renderIntro lists, while
	 * applySearch records strings[468] for it. Two headings each head their own list.
	 */
	public void writeSidebar() {
		display.setText(strings[2] + newline + strings[20] + strings[226] + strings[26] + breakTag + strings[25] + strings[590]
				+ strings[40] + newline + strings[38] + strings[585] + strings[14] + newline + strings[38] + strings[587]
				+ strings[14] + newline + strings[38] + strings[586] + strings[14] + breakTag + strings[25] + strings[589]
				+ strings[40] + newline + strings[5] + strings[588] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[584] + strings[14] + newline + strings[5] + strings[246]
				+ strings[14]);
	}

	/**
	 * Dispatched by strings[149] (map key strings[378]); applySearch records strings[477]. One
	 * StringBuilder holds the whole page: this chain covers the title and the sections up to the
	 * heading strings[595]. Each section repeats a strings[53] title with strings[26], a
	 * strings[25] heading, two strings[5] lines and a strings[30] group of strings[82] lines, so
	 * fragments such as strings[627] and strings[629] recur in several sections.
	 */
	public void writeFullReport() {
		// Split into two chains because of the length of the page
		StringBuilder builder = new StringBuilder().append(strings[2]).append(newline).append(strings[20])
				.append(strings[226]).append(strings[26]).append(breakTag).append(strings[53]).append(strings[661])
				.append(newline).append(strings[25]).append(strings[668]).append(strings[40]).append(newline)
				.append(strings[5]).append(strings[625]).append(strings[14]).append(newline).append(strings[5])
				.append(strings[644]).append(strings[14]).append(breakTag).append(strings[30]).append(strings[634])
				.append(strings[40]).append(newline).append(strings[82]).append(strings[632]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[671]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[596]).append(strings[14]).append(newline).append(strings[82])
				.append(strings[627]).append(strings[14]).append(newline).append(strings[82]).append(strings[183])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[650]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[670]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[646]).append(strings[14]).append(newline).append(strings[82])
				.append(strings[614]).append(strings[14]).append(newline).append(strings[82]).append(strings[629])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[622]).append(strings[14])
				.append(breakTag).append(strings[53]).append(strings[613]).append(strings[26]).append(newline)
				.append(strings[25]).append(strings[677]).append(strings[40]).append(newline).append(strings[5])
				.append(strings[665]).append(strings[14]).append(newline).append(strings[5]).append(strings[610])
				.append(strings[653]).append(breakTag).append(strings[30]).append(strings[676]).append(strings[40])
				.append(newline).append(strings[82]).append(strings[632]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[652]).append(strings[14]).append(newline).append(strings[82])
				.append(strings[648]).append(strings[14]).append(newline).append(strings[82]).append(strings[629])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[627]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[622]).append(strings[14]).append(breakTag)
				.append(strings[53]).append(strings[647]).append(strings[26]).append(newline).append(strings[25])
				.append(strings[605]).append(strings[40]).append(newline).append(strings[5]).append(strings[673])
				.append(strings[14]).append(newline).append(strings[5]).append(strings[641]).append(strings[14])
				.append(breakTag).append(strings[30]).append(strings[669]).append(strings[40]).append(newline)
				.append(strings[82]).append(strings[662]).append(strings[14]).append(newline).append(strings[82])
				.append(strings[660]).append(strings[14]).append(breakTag).append(strings[53]).append(strings[623])
				.append(strings[26]).append(newline).append(strings[25]).append(strings[633]).append(strings[40])
				.append(newline).append(strings[5]).append(strings[658]).append(strings[14]).append(newline)
				.append(strings[5]).append(strings[619]).append(strings[14]).append(breakTag).append(strings[30])
				.append(strings[651]).append(strings[40]).append(newline).append(strings[82]).append(strings[626])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[627]).append(strings[14])
				.append(breakTag).append(strings[53]).append(strings[597]).append(strings[26]).append(newline)
				.append(strings[25]).append(strings[620]).append(strings[40]).append(newline).append(strings[5])
				.append(strings[638]).append(strings[14]).append(newline).append(strings[5]).append(strings[663])
				.append(strings[14]).append(breakTag).append(strings[30]).append(strings[645]).append(strings[40])
				.append(newline).append(strings[82]).append(strings[603]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[627]).append(strings[14]).append(breakTag).append(strings[53])
				.append(strings[631]).append(strings[26]).append(newline).append(strings[25]).append(strings[655])
				.append(strings[40]).append(newline).append(strings[5]).append(strings[675]).append(strings[14])
				.append(newline).append(strings[5]).append(strings[601]).append(strings[14]).append(breakTag)
				.append(strings[30]).append(strings[667]).append(strings[40]).append(newline).append(strings[82])
				.append(strings[649]).append(strings[14]).append(newline).append(strings[82]).append(strings[659])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[608]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[627]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[629]).append(strings[14]).append(breakTag).append(strings[53])
				.append(strings[599]).append(strings[26]).append(newline).append(strings[25]).append(strings[604])
				.append(strings[40]).append(newline).append(strings[5]).append(strings[618]).append(strings[14])
				.append(newline).append(strings[5]).append(strings[636]).append(strings[14]).append(breakTag)
				.append(strings[30]).append(strings[621]).append(strings[40]).append(newline).append(strings[82])
				.append(strings[678]).append(strings[14]).append(newline).append(strings[82]).append(strings[606])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[627]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[612]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[629]).append(strings[14]).append(breakTag).append(strings[53])
				.append(strings[640]).append(strings[26]).append(newline).append(strings[25]).append(strings[657])
				.append(strings[40]).append(newline).append(strings[5]).append(strings[654]).append(strings[14])
				.append(newline).append(strings[5]).append(strings[642]).append(strings[14]).append(breakTag)
				.append(strings[30]).append(strings[643]).append(strings[40]).append(newline).append(strings[82])
				.append(strings[659]).append(strings[14]).append(newline).append(strings[82]).append(strings[678])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[612]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[629]).append(strings[14]).append(breakTag)
				.append(strings[639]).append(newline).append(strings[25]).append(strings[664]).append(strings[40])
				.append(newline).append(strings[5]).append(strings[624]).append(strings[14]).append(newline)
				.append(strings[5]).append(strings[635]).append(strings[14]).append(breakTag).append(strings[30])
				.append(strings[607]).append(strings[40]).append(newline).append(strings[82]).append(strings[659])
				.append(strings[14]).append(newline).append(strings[82]).append(strings[678]).append(strings[14])
				.append(newline).append(strings[82]).append(strings[612]).append(strings[14]).append(newline)
				.append(strings[82]).append(strings[629]).append(strings[14]).append(breakTag).append(strings[53])
				.append(strings[666]).append(strings[26]).append(newline).append(strings[25]).append(strings[615])
				.append(strings[40]).append(newline).append(strings[5]).append(strings[672]).append(strings[14])
				.append(newline).append(strings[5]).append(strings[602]).append(strings[14]).append(breakTag)
				.append(strings[30]).append(strings[598]).append(strings[40]).append(newline).append(strings[82])
				.append(strings[659]).append(strings[14]).append(newline).append(strings[82]).append(strings[612])
				.append(strings[14]).append(breakTag).append(strings[53]).append(strings[609]).append(strings[26])
				.append(newline).append(strings[25]).append(strings[595]).append(strings[40]).append(newline);
		// Appends to the same builder as the first chain, so the text of both chains is continuous
		// and in order. toString runs only after the last append, and the page goes to the display
		// in a single setText. The three final lines put a literal space between strings[5] and
		// strings[14] rather than using the space field.
		display.setText(builder.append(strings[5]).append(strings[637]).append(strings[14]).append(newline)
				.append(strings[5]).append(strings[617]).append(strings[14]).append(newline).append(strings[30])
				.append(strings[600]).append(strings[40]).append(newline).append(strings[82]).append(strings[628])
				.append(strings[14]).append(breakTag).append(strings[53]).append(strings[630]).append(strings[26])
				.append(newline).append(strings[25]).append(strings[674]).append(strings[40]).append(newline)
				.append(strings[5]).append(strings[656]).append(strings[14]).append(newline).append(strings[5])
				.append(strings[616]).append(strings[14]).append(breakTag).append(strings[30]).append(strings[611])
				.append(strings[40]).append(newline).append(strings[82]).append(strings[596]).append(strings[14])
				.append(newline).append(strings[5]).append(" ").append(strings[14]).append(newline).append(strings[5])
				.append(" ").append(strings[14]).append(newline).append(strings[5]).append(" ").append(strings[14])
				.toString());
	}

	/**
	 * Dispatched by strings[161] (map key strings[372]) and recorded as strings[199], its title,
	 * which renderIntro also lists. It shares strings[183], strings[184] and strings[192] with
	 * renderSectionA, and strings[196], strings[176] and strings[190] with writeTerms. The
	 * strings[186], strings[179], strings[174] run appears twice, and the page ends with three
	 * literal-space lines.
	 */
	public void writeAbout() {
		display.setText(strings[2] + newline + strings[20] + strings[199] + strings[26] + breakTag + strings[25] + strings[180]
				+ strings[40] + newline + strings[38] + strings[183] + strings[14] + newline + strings[38] + strings[201]
				+ strings[14] + newline + strings[38] + strings[197] + strings[14] + newline + strings[38] + strings[184]
				+ strings[14] + newline + strings[38] + strings[192] + strings[14] + newline + strings[38] + strings[202]
				+ strings[14] + newline + strings[38] + strings[178] + strings[14] + newline + strings[38] + strings[194]
				+ strings[14] + newline + strings[38] + strings[193] + strings[14] + breakTag + strings[25] + strings[185]
				+ strings[40] + newline + strings[198] + strings[196] + strings[14] + newline + strings[198] + strings[176]
				+ strings[14] + newline + strings[198] + strings[190] + strings[14] + breakTag + strings[25] + strings[177]
				+ strings[40] + newline + strings[5] + strings[175] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[200] + strings[14] + breakTag + strings[25] + strings[187]
				+ strings[40] + newline + strings[5] + strings[191] + strings[14] + newline + strings[5] + strings[188]
				+ strings[14] + newline + strings[33] + strings[186] + strings[14] + newline + strings[33] + strings[179]
				+ strings[14] + newline + strings[33] + strings[174] + strings[14] + breakTag + strings[25] + strings[181]
				+ strings[40] + newline + strings[5] + strings[182] + strings[14] + newline + strings[5] + strings[189]
				+ strings[14] + newline + strings[5] + strings[203] + strings[14] + newline + strings[33] + strings[186]
				+ strings[14] + newline + strings[33] + strings[179] + strings[14] + newline + strings[33] + strings[174]
				+ strings[14] + newline + strings[5] + " " + strings[14] + newline + strings[5] + " " + strings[14]
				+ newline + strings[5] + " " + strings[14]);
	}

	/**
	 * Dispatched by strings[135] (map key strings[401]); applySearch records strings[253], its
	 * title, which renderIntro also lists. Two later headings each join several fragments in one
	 * strings[25]…strings[40] pair: strings[333], strings[343] and strings[340], then strings[348]
	 * and strings[335]. It ends with the strings[246] line and the strings[48] ending separated by
	 * breakTag.
	 */
	public void writeContact() {
		display.setText(strings[2] + newline + strings[20] + strings[253] + strings[26] + breakTag + strings[25] + strings[337]
				+ strings[40] + newline + strings[38] + strings[341] + strings[14] + newline + strings[5] + strings[347]
				+ strings[14] + newline + strings[5] + strings[338] + strings[14] + newline + strings[5] + strings[345]
				+ strings[14] + newline + strings[38] + strings[344] + strings[14] + newline + strings[38] + strings[339]
				+ strings[14] + newline + strings[38] + strings[346] + strings[14] + newline + strings[38] + strings[342]
				+ strings[14] + newline + strings[38] + strings[334] + strings[14] + newline + strings[38] + strings[350]
				+ strings[14] + breakTag + strings[25] + strings[349] + strings[40] + newline + strings[5] + strings[336]
				+ strings[14] + newline + strings[5] + strings[195] + strings[14] + newline + strings[5] + strings[351]
				+ strings[14] + breakTag + strings[25] + strings[333] + strings[343] + strings[340] + strings[40]
				+ breakTag + strings[25] + strings[348] + strings[335] + strings[40] + breakTag + strings[5] + strings[246]
				+ strings[14] + breakTag + strings[48] + breakTag + strings[48] + breakTag + strings[48]);
	}

	/**
	 * Dispatched by strings[169] (map key strings[369]) and labelled strings[252], its title.
	 * Seven strings[38] lines sit under the first heading. Four strings[5] lines sit under the
	 * second, including strings[195] and the strings[246] closing line.
	 */
	public void writeHelp() {
		display.setText(strings[2] + newline + strings[20] + strings[252] + strings[26] + breakTag + strings[25] + strings[952]
				+ strings[40] + newline + strings[38] + strings[948] + strings[14] + newline + strings[38] + strings[946]
				+ strings[14] + newline + strings[38] + strings[945] + strings[14] + newline + strings[38] + strings[953]
				+ strings[14] + newline + strings[38] + strings[944] + strings[14] + newline + strings[38] + strings[954]
				+ strings[14] + newline + strings[38] + strings[951] + strings[14] + breakTag + strings[25] + strings[950]
				+ strings[40] + newline + strings[5] + strings[949] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[947] + strings[14] + newline + strings[5] + strings[246]
				+ strings[14]);
	}

	/**
	 * Dispatched by strings[140] (map key strings[374]); applySearch records strings[250], its
	 * title. It has three strings[5] blocks with indented strings[68] or strings[82] lines, then a
	 * heading with four closing lines. The third block reuses strings[196], strings[176] and
	 * strings[190] from writeAbout.
	 */
	public void writeTerms() {
		display.setText(strings[2] + newline + strings[20] + strings[250] + strings[26] + breakTag + strings[25] + strings[357]
				+ strings[40] + newline + strings[5] + strings[358] + strings[14] + newline + strings[68] + strings[353]
				+ strings[14] + newline + strings[68] + strings[354] + strings[14] + breakTag + strings[5] + strings[362]
				+ strings[14] + newline + strings[68] + strings[359] + strings[14] + breakTag + strings[68] + strings[352]
				+ strings[14] + breakTag + strings[5] + strings[356] + strings[14] + newline + strings[82] + strings[196]
				+ strings[14] + newline + strings[82] + strings[176] + strings[14] + newline + strings[82] + strings[190]
				+ strings[14] + breakTag + strings[25] + strings[355] + strings[40] + newline + strings[5] + strings[360]
				+ strings[14] + newline + strings[5] + strings[195] + strings[14] + newline + strings[5] + strings[361]
				+ strings[14] + newline + strings[5] + strings[246] + strings[14]);
	}

	/**
	 * Dispatched by strings[130] (map key strings[377]) and labelled strings[241], its title.
	 * Seven strings[38] lines sit under strings[819] and four strings[5] lines under strings[828],
	 * the same layout writeHelp uses.
	 */
	public void writeLicense() {
		display.setText(strings[2] + newline + strings[20] + strings[241] + strings[26] + breakTag + strings[25] + strings[819]
				+ strings[40] + newline + strings[38] + strings[826] + strings[14] + newline + strings[38] + strings[818]
				+ strings[14] + newline + strings[38] + strings[823] + strings[14] + newline + strings[38] + strings[827]
				+ strings[14] + newline + strings[38] + strings[820] + strings[14] + newline + strings[38] + strings[821]
				+ strings[14] + newline + strings[38] + strings[825] + strings[14] + breakTag + strings[25] + strings[828]
				+ strings[40] + newline + strings[5] + strings[822] + strings[14] + newline + strings[5] + strings[195]
				+ strings[14] + newline + strings[5] + strings[824] + strings[14] + newline + strings[5] + strings[246]
				+ strings[14]);
	}

    /**
     * Dispatched by strings[150] (map key strings[395]); applySearch records strings[237], its
     * title. One heading heads a list of 24 strings[38] lines, reusing strings[183], strings[192]
     * and strings[184] from writeAbout, and a second heading heads four closing lines.
     */
    public void renderSectionA() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[237] + strings[26] + breakTag
            + strings[25] + strings[779] + strings[40] + newline
            + strings[38] + strings[183] + strings[14] + newline
            + strings[38] + strings[780] + strings[14] + newline
            + strings[38] + strings[777] + strings[14] + newline
            + strings[38] + strings[771] + strings[14] + newline
            + strings[38] + strings[760] + strings[14] + newline
            + strings[38] + strings[776] + strings[14] + newline
            + strings[38] + strings[192] + strings[14] + newline
            + strings[38] + strings[765] + strings[14] + newline
            + strings[38] + strings[772] + strings[14] + newline
            + strings[38] + strings[762] + strings[14] + newline
            + strings[38] + strings[184] + strings[14] + newline
            + strings[38] + strings[782] + strings[14] + newline
            + strings[38] + strings[764] + strings[14] + newline
            + strings[38] + strings[773] + strings[14] + newline
            + strings[38] + strings[770] + strings[14] + newline
            + strings[38] + strings[778] + strings[14] + newline
            + strings[38] + strings[766] + strings[14] + newline
            + strings[38] + strings[767] + strings[14] + newline
            + strings[38] + strings[775] + strings[14] + newline
            + strings[38] + strings[781] + strings[14] + newline
            + strings[38] + strings[761] + strings[14] + newline
            + strings[38] + strings[768] + strings[14] + newline
            + strings[38] + strings[774] + strings[14] + newline
            + strings[38] + strings[769] + strings[14] + breakTag
            + strings[25] + strings[759] + strings[40] + newline
            + strings[5] + strings[763] + strings[14] + newline
            + strings[5] + strings[195] + strings[14] + newline
            + strings[5] + strings[783] + strings[14] + newline
            + strings[5] + strings[246] + strings[14]);
    }

    /**
     * Dispatched by strings[171] (map key strings[396]) and labelled strings[261]. The first list
     * uses strings[530] as its opener, and only the last of its five lines is followed by
     * strings[14], a layout renderSectionI repeats. The list of strings[270], strings[266],
     * strings[685] and strings[686] also appears in renderSectionF. The list of strings[270],
     * strings[266], strings[277] and strings[272] also appears in renderSectionE and
     * renderSectionG.
     */
    public void renderSectionB() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[261] + strings[26] + breakTag
            + strings[25] + strings[860] + strings[40] + newline
            + strings[530] + strings[842] + newline
            + strings[530] + strings[866] + newline
            + strings[530] + strings[839] + newline
            + strings[530] + strings[847] + newline
            + strings[530] + strings[859] + strings[14] + breakTag
            + strings[25] + strings[865] + strings[40] + breakTag
            + strings[25] + strings[863] + strings[40] + breakTag
            + strings[25] + strings[852] + strings[40] + breakTag
            + strings[25] + strings[841] + strings[40] + breakTag
            + strings[25] + strings[854] + strings[40] + breakTag
            + strings[5]  + strings[864] + strings[14] + newline
            + strings[82] + strings[270] + strings[14] + newline
            + strings[82] + strings[266] + strings[14] + newline
            + strings[82] + strings[685] + strings[14] + newline
            + strings[82] + strings[686] + strings[14] + breakTag
            + strings[30] + strings[844] + strings[40] + breakTag
            + strings[30] + strings[838] + strings[40] + newline
            + strings[33] + strings[843] + strings[14] + newline
            + strings[33] + strings[837] + strings[14] + newline
            + strings[33] + strings[850] + strings[14] + breakTag
            + strings[30] + strings[861] + strings[40] + breakTag
            + strings[5]  + strings[840] + strings[14] + newline
            + strings[82] + strings[849] + strings[14] + breakTag
            + strings[5]  + strings[862] + strings[14] + newline
            + strings[82] + strings[858] + strings[14] + newline
            + strings[82] + strings[853] + strings[14] + newline
            + strings[82] + strings[869] + strings[14] + newline
            + strings[82] + strings[848] + strings[14] + newline
            + strings[82] + strings[857] + strings[14] + breakTag
            + strings[5]  + strings[846] + strings[14] + newline
            + strings[82] + strings[834] + strings[14] + breakTag
            + strings[5]  + strings[851] + strings[14] + newline
            + strings[82] + strings[270] + strings[14] + newline
            + strings[82] + strings[266] + strings[14] + newline
            + strings[82] + strings[277] + strings[14] + newline
            + strings[82] + strings[272] + strings[14] + breakTag
            + strings[25] + strings[855] + strings[40] + newline
            + strings[5]  + strings[833] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[868] + strings[14] + breakTag
            + strings[25] + strings[836] + strings[845] + strings[40] + breakTag
            + strings[25] + strings[856] + strings[40] + breakTag
            + strings[25] + strings[867] + strings[835] + strings[40] + breakTag
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[48] + breakTag
            + strings[48] + breakTag
            + strings[48]);
    }

    /**
     * Dispatched by strings[164] (map key strings[383]); applySearch records strings[262], its
     * title. Two strings[38] lines each open a list of three strings[198] lines, and strings[546]
     * appears in both lists. The joined heading strings[513] + strings[489] also appears in
     * renderSectionI and renderSectionK.
     */
    public void renderSectionC() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[262] + strings[26] + breakTag
            + strings[25] + strings[555] + strings[40] + breakTag
            + strings[25] + strings[556] + strings[40] + newline
            + strings[38] + strings[554] + strings[14] + newline
            + strings[198] + strings[543] + strings[14] + newline
            + strings[198] + strings[546] + strings[14] + newline
            + strings[198] + strings[548] + strings[14] + breakTag
            + strings[38] + strings[545] + strings[14] + newline
            + strings[198] + strings[547] + strings[14] + newline
            + strings[198] + strings[546] + strings[14] + newline
            + strings[198] + strings[550] + strings[14] + breakTag
            + strings[25] + strings[549] + strings[40] + newline
            + strings[5]  + strings[553] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[544] + strings[14] + breakTag
            + strings[25] + strings[513] + strings[489] + strings[40] + breakTag
            + strings[25] + strings[551] + strings[552] + strings[40] + breakTag
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[48] + breakTag
            + strings[48] + breakTag
            + strings[48]);
    }

    /**
     * Dispatched by strings[173] (map key strings[386]) and labelled strings[260]. There are six
     * headings. Lists of strings[38] lines follow the third heading (two lines) and the fifth
     * (four lines). The sixth heading, strings[809], heads four strings[5] lines.
     */
    public void renderSectionD() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[260] + strings[26] + breakTag
            + strings[25] + strings[813] + strings[40] + breakTag
            + strings[25] + strings[806] + strings[40] + breakTag
            + strings[25] + strings[804] + strings[40] + newline
            + strings[38] + strings[800] + strings[14] + newline
            + strings[38] + strings[812] + strings[14] + breakTag
            + strings[25] + strings[803] + strings[40] + breakTag
            + strings[25] + strings[802] + strings[40] + newline
            + strings[38] + strings[807] + strings[14] + newline
            + strings[38] + strings[810] + strings[14] + newline
            + strings[38] + strings[811] + strings[14] + newline
            + strings[38] + strings[801] + strings[14] + breakTag
            + strings[25] + strings[809] + strings[40] + newline
            + strings[5]  + strings[808] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[805] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14]);
    }

    /**
     * Dispatched by strings[146] (map key strings[403]); applySearch records strings[278], its
     * title. It shares strings[274], strings[265], strings[264] and strings[269] with
     * renderSectionL, and the strings[270], strings[266], strings[277], strings[272] list with
     * renderSectionB and renderSectionG.
     */
    public void renderSectionE() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[278] + strings[26] + breakTag
            + strings[25] + strings[273] + strings[40] + breakTag
            + strings[25] + strings[276] + strings[40] + breakTag
            + strings[25] + strings[268] + strings[40] + breakTag
            + strings[25] + strings[274] + strings[40] + newline
            + strings[38] + strings[265] + strings[14] + newline
            + strings[38] + strings[264] + strings[14] + breakTag
            + strings[25] + strings[269] + strings[40] + breakTag
            + strings[25] + strings[271] + strings[40] + newline
            + strings[38] + strings[270] + strings[14] + newline
            + strings[38] + strings[266] + strings[14] + newline
            + strings[38] + strings[277] + strings[14] + newline
            + strings[38] + strings[272] + strings[14] + breakTag
            + strings[25] + strings[275] + strings[40] + newline
            + strings[5]  + strings[263] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[267] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14]);
    }

    /**
     * Dispatched by strings[148] (map key strings[387]) and labelled strings[239]. The headings
     * strings[687] and strings[692] are joined by newline instead of breakTag. The list of
     * strings[270], strings[266], strings[685] and strings[686] is shared with renderSectionB, and
     * strings[684] is shared with renderSectionG.
     */
    public void renderSectionF() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[239] + strings[26] + breakTag
            + strings[25] + strings[691] + strings[40] + breakTag
            + strings[25] + strings[689] + strings[40] + newline
            + strings[38] + strings[684] + strings[14] + newline
            + strings[38] + strings[683] + strings[14] + breakTag
            + strings[25] + strings[687] + strings[40] + newline
            + strings[25] + strings[692] + strings[40] + breakTag
            + strings[25] + strings[690] + strings[40] + newline
            + strings[38] + strings[270] + strings[14] + newline
            + strings[38] + strings[266] + strings[14] + newline
            + strings[38] + strings[685] + strings[14] + newline
            + strings[38] + strings[686] + strings[14] + breakTag
            + strings[25] + strings[693] + strings[40] + newline
            + strings[5]  + strings[688] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[694] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14]);
    }

    /**
     * Dispatched by strings[142] (map key strings[394]); applySearch records strings[229], its
     * title. Its outline is close to renderSectionE: headings, two strings[38] lines, three more
     * headings, the shared four-line list, and a closing heading with four strings[5] lines.
     */
    public void renderSectionG() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[229] + strings[26] + breakTag
            + strings[25] + strings[935] + strings[40] + breakTag
            + strings[25] + strings[941] + strings[40] + newline
            + strings[38] + strings[684] + strings[14] + newline
            + strings[38] + strings[940] + strings[14] + breakTag
            + strings[25] + strings[936] + strings[40] + breakTag
            + strings[25] + strings[939] + strings[40] + breakTag
            + strings[25] + strings[943] + strings[40] + newline
            + strings[38] + strings[270] + strings[14] + newline
            + strings[38] + strings[266] + strings[14] + newline
            + strings[38] + strings[277] + strings[14] + newline
            + strings[38] + strings[272] + strings[14] + breakTag
            + strings[25] + strings[942] + strings[40] + newline
            + strings[5]  + strings[938] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[937] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14]);
    }

    /**
     * Dispatched by strings[131] (map key strings[382]) and labelled strings[86], its title. It is
     * the only page with live content: AppState.label is read twice on every call. The page
     * therefore shows its current value, and during applySearch a query can match text that comes
     * from that label rather than from the table.
     */
    public void renderSectionH() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[86] + strings[26] + breakTag
            + strings[25] + strings[111] + strings[40] + newline
            + strings[38] + strings[91]  + strings[14] + newline
            + strings[38] + strings[92]  + strings[14] + newline
            + strings[38] + strings[95]  + strings[14] + newline
            + strings[38] + strings[101] + strings[14] + newline
            + strings[38] + strings[115] + strings[14] + newline
            + strings[38] + strings[88]  + strings[14] + newline
            + strings[38] + strings[93]  + strings[14] + newline
            + strings[38] + strings[105] + strings[14] + newline
            + strings[38] + strings[98]  + strings[14] + newline
            + strings[38] + strings[107] + strings[14] + breakTag
            + strings[25] + strings[117] + strings[40] + newline
            + strings[30] + AppState.label + strings[100] + strings[40] + breakTag
            + strings[5]  + strings[85]  + strings[14] + newline
            + strings[30] + strings[90]  + strings[40] + breakTag
            + strings[30] + strings[99]  + strings[40] + breakTag
            + strings[25] + strings[113] + strings[40] + newline
            + strings[30] + strings[110] + strings[40] + breakTag
            + strings[30] + AppState.label + strings[118] + strings[40] + newline
            + strings[30] + strings[103] + strings[40] + breakTag
            + strings[25] + strings[112] + strings[40] + newline
            + strings[30] + strings[97]  + strings[40] + newline
            + strings[30] + strings[119] + strings[40] + newline
            + strings[30] + strings[104] + strings[40] + breakTag
            + strings[25] + strings[116] + strings[40] + newline
            + strings[30] + strings[109] + strings[40] + breakTag
            + strings[25] + strings[114] + strings[40] + newline
            + strings[30] + strings[106] + strings[40] + breakTag
            + strings[25] + strings[94]  + strings[40] + newline
            + strings[30] + strings[89]  + strings[40] + newline
            + strings[30] + strings[87]  + strings[40] + breakTag
            + strings[25] + strings[108] + strings[40] + newline
            + strings[30] + strings[102] + strings[40] + breakTag
            + strings[25] + strings[96]  + strings[40]);
    }

    /**
     * Dispatched by strings[144] (map key strings[363]) and labelled strings[225]. It opens with a
     * heading of three joined fragments over six strings[530] lines, then six strings[5] blocks of
     * strings[82] lines. strings[497], which ends the strings[530] run here, also opens a list in
     * renderSectionJ.
     */
    public void renderSectionI() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[225] + strings[26] + breakTag
            + strings[25] + strings[485] + strings[502] + strings[498] + strings[40] + newline
            + strings[530] + strings[499] + newline
            + strings[530] + strings[514] + newline
            + strings[530] + strings[500] + newline
            + strings[530] + strings[523] + newline
            + strings[530] + strings[533] + newline
            + strings[530] + strings[497] + strings[14] + breakTag
            + strings[5]  + strings[509] + strings[14] + newline
            + strings[82] + strings[520] + strings[14] + newline
            + strings[82] + strings[486] + strings[14] + newline
            + strings[82] + strings[487] + strings[14] + breakTag
            + strings[5]  + strings[494] + strings[14] + newline
            + strings[82] + strings[535] + strings[14] + newline
            + strings[82] + strings[492] + strings[14] + newline
            + strings[82] + strings[538] + strings[14] + breakTag
            + strings[5]  + strings[529] + strings[14] + newline
            + strings[82] + strings[516] + strings[14] + newline
            + strings[82] + strings[526] + strings[14] + newline
            + strings[82] + strings[522] + strings[14] + newline
            + strings[82] + strings[501] + strings[14] + newline
            + strings[82] + strings[506] + strings[14] + breakTag
            + strings[5]  + strings[525] + strings[14] + newline
            + strings[82] + strings[527] + strings[14] + newline
            + strings[82] + strings[493] + strings[14] + newline
            + strings[82] + strings[521] + strings[14] + breakTag
            + strings[5]  + strings[537] + strings[14] + newline
            + strings[82] + strings[539] + strings[14] + breakTag
            + strings[5]  + strings[519] + strings[14] + newline
            + strings[82] + strings[536] + strings[14] + breakTag
            + strings[25] + strings[534] + strings[40] + breakTag
            + strings[25] + strings[505] + strings[40] + newline
            + strings[5]  + strings[531] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[517] + strings[14] + breakTag
            + strings[5]  + strings[511] + strings[14] + breakTag
            + strings[25] + strings[491] + strings[40] + newline
            + strings[38] + strings[518] + strings[490] + strings[495] + strings[488] + strings[14] + breakTag
            + strings[25] + strings[528] + strings[40] + newline
            + strings[38] + strings[496] + strings[510] + strings[14] + breakTag
            + strings[5]  + strings[508] + strings[14] + newline
            + strings[5]  + strings[524] + strings[14] + breakTag
            + strings[25] + strings[507] + strings[40] + newline
            + strings[38] + strings[512] + strings[14] + breakTag
            + strings[25] + strings[504] + strings[40] + newline
            + strings[38] + strings[532] + strings[14] + breakTag
            + strings[25] + strings[513] + strings[489] + strings[40] + breakTag
            + strings[25] + strings[503] + strings[515] + strings[40] + breakTag
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[48] + breakTag
            + strings[48] + breakTag
            + strings[48]);
    }

    /**
     * Dispatched by strings[139], the last test in handleCommand (map key strings[370]).
     * applySearch records strings[243], its title, and draws this page before renderSectionI.
     * Thirteen strings[38] lines sit under strings[909], followed by four strings[38] groups with
     * strings[33] lines. It reuses strings[85] from renderSectionH, strings[497] from
     * renderSectionI and strings[186] from writeAbout.
     */
    public void renderSectionJ() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[243] + strings[26] + breakTag
            + strings[25] + strings[900] + strings[40] + breakTag
            + strings[25] + strings[85]  + strings[40] + newline
            + strings[38] + strings[919] + strings[14] + newline
            + strings[38] + strings[921] + strings[14] + newline
            + strings[38] + strings[894] + strings[14] + breakTag
            + strings[25] + strings[911] + strings[40] + breakTag
            + strings[25] + strings[874] + strings[40] + breakTag
            + strings[25] + strings[871] + strings[40] + breakTag
            + strings[25] + strings[881] + strings[40] + newline
            + strings[38] + strings[878] + strings[14] + breakTag
            + strings[25] + strings[883] + strings[40] + newline
            + strings[38] + strings[875] + strings[14] + newline
            + strings[38] + strings[872] + strings[14] + breakTag
            + strings[25] + strings[933] + strings[40] + breakTag
            + strings[25] + strings[882] + strings[40] + breakTag
            + strings[25] + strings[886] + strings[40] + breakTag
            + strings[25] + strings[896] + strings[40] + breakTag
            + strings[25] + strings[909] + strings[40] + newline
            + strings[38] + strings[885] + strings[14] + newline
            + strings[38] + strings[891] + strings[14] + newline
            + strings[38] + strings[898] + strings[14] + newline
            + strings[38] + strings[923] + strings[14] + newline
            + strings[38] + strings[892] + strings[14] + newline
            + strings[38] + strings[887] + strings[14] + newline
            + strings[38] + strings[893] + strings[14] + newline
            + strings[38] + strings[931] + strings[14] + newline
            + strings[38] + strings[907] + strings[14] + newline
            + strings[38] + strings[879] + strings[14] + newline
            + strings[38] + strings[915] + strings[14] + newline
            + strings[38] + strings[929] + strings[14] + newline
            + strings[38] + strings[934] + strings[14] + breakTag
            + strings[25] + strings[884] + strings[40] + newline
            + strings[38] + strings[924] + strings[14] + newline
            + strings[33] + strings[916] + strings[14] + newline
            + strings[33] + strings[877] + strings[14] + newline
            + strings[33] + strings[930] + strings[14] + breakTag
            + strings[38] + strings[927] + strings[14] + newline
            + strings[33] + strings[917] + strings[14] + newline
            + strings[33] + strings[920] + strings[14] + newline
            + strings[33] + strings[902] + strings[14] + newline
            + strings[33] + strings[904] + strings[14] + newline
            + strings[33] + strings[906] + strings[14] + breakTag
            + strings[38] + strings[497] + strings[14] + newline
            + strings[33] + strings[926] + strings[14] + newline
            + strings[33] + strings[880] + strings[14] + newline
            + strings[33] + strings[918] + strings[14] + newline
            + strings[33] + strings[912] + strings[14] + newline
            + strings[33] + strings[876] + strings[14] + newline
            + strings[33] + strings[928] + strings[14] + newline
            + strings[33] + strings[873] + strings[14] + newline
            + strings[33] + strings[889] + strings[14] + breakTag
            + strings[38] + strings[908] + strings[14] + newline
            + strings[33] + strings[186] + strings[14] + newline
            + strings[33] + strings[895] + strings[14] + newline
            + strings[33] + strings[932] + strings[14] + breakTag
            + strings[25] + strings[925] + strings[40] + newline
            + strings[5]  + strings[910] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[914] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[25] + strings[870] + strings[40] + newline
            + strings[38] + strings[888] + strings[14] + newline
            + strings[38] + strings[897] + strings[14] + newline
            + strings[38] + strings[903] + strings[14] + breakTag
            + strings[25] + strings[890] + strings[40] + newline
            + strings[38] + strings[905] + strings[14] + newline
            + strings[38] + strings[899] + strings[14] + newline
            + strings[38] + strings[901] + strings[14] + breakTag
            + strings[25] + strings[913] + strings[922] + strings[40] + breakTag
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[48] + breakTag
            + strings[48] + breakTag
            + strings[48]);
    }

    /**
     * Dispatched by strings[137] (map key strings[402]) and labelled strings[259]. Nine
     * strings[38] lines follow the third heading. Near the end comes the joined heading
     * strings[513] + strings[489], as in renderSectionC and renderSectionI, before the strings[48]
     * ending separated by breakTag.
     */
    public void renderSectionK() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[259] + strings[26] + breakTag
            + strings[25] + strings[700] + strings[40] + breakTag
            + strings[25] + strings[714] + strings[40] + breakTag
            + strings[25] + strings[711] + strings[40] + newline
            + strings[38] + strings[720] + strings[14] + newline
            + strings[38] + strings[705] + strings[14] + newline
            + strings[38] + strings[702] + strings[14] + newline
            + strings[38] + strings[706] + strings[14] + newline
            + strings[38] + strings[715] + strings[14] + newline
            + strings[38] + strings[704] + strings[14] + newline
            + strings[38] + strings[717] + strings[14] + newline
            + strings[38] + strings[707] + strings[14] + newline
            + strings[38] + strings[719] + strings[14] + breakTag
            + strings[25] + strings[710] + strings[40] + newline
            + strings[5]  + strings[713] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[712] + strings[14] + breakTag
            + strings[25] + strings[709] + strings[40] + newline
            + strings[38] + strings[708] + strings[14] + breakTag
            + strings[25] + strings[701] + strings[40] + newline
            + strings[38] + strings[716] + strings[14] + breakTag
            + strings[25] + strings[513] + strings[489] + strings[40] + breakTag
            + strings[25] + strings[718] + strings[703] + strings[40] + breakTag
            + strings[5]  + strings[246] + strings[14] + breakTag
            + strings[48] + breakTag
            + strings[48] + breakTag
            + strings[48]);
    }

    /**
     * Dispatched by strings[157] (map key strings[375]); applySearch records strings[247], its
     * title. Its middle section, strings[274] with strings[265] and strings[264] and then
     * strings[269], is the same sequence renderSectionE uses, so edits to those slots change both
     * pages.
     */
    public void renderSectionL() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[247] + strings[26] + breakTag
            + strings[25] + strings[454] + strings[40] + breakTag
            + strings[25] + strings[451] + strings[40] + breakTag
            + strings[25] + strings[455] + strings[40] + breakTag
            + strings[25] + strings[274] + strings[40] + newline
            + strings[38] + strings[265] + strings[14] + newline
            + strings[38] + strings[264] + strings[14] + breakTag
            + strings[25] + strings[269] + strings[40] + breakTag
            + strings[25] + strings[453] + strings[40] + newline
            + strings[5]  + strings[452] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[450] + strings[14] + newline
            + strings[5]  + strings[246] + strings[14]);
    }

    /**
     * Dispatched by strings[154] (map key strings[368]). Its title is strings[29] while
     * applySearch records strings[458] for it, so the result label is not the title fragment.
     * strings[32] appears under two different headings, and the page ends with a single
     * strings[48] after a breakTag.
     */
    public void renderSectionM() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[29] + strings[26] + breakTag
            + strings[25] + strings[19] + strings[40] + breakTag
            + strings[25] + strings[13] + strings[40] + breakTag
            + strings[25] + strings[45] + strings[7] + strings[40] + breakTag
            + strings[25] + strings[42] + strings[40] + newline
            + strings[5]  + strings[23] + strings[14] + breakTag
            + strings[25] + strings[4] + strings[40] + newline
            + strings[38] + strings[21] + strings[14] + newline
            + strings[5]  + strings[16] + strings[14] + newline
            + strings[5]  + strings[9] + strings[14] + breakTag
            + strings[25] + strings[12] + strings[40] + newline
            + strings[38] + strings[27] + strings[14] + newline
            + strings[38] + strings[18] + strings[14] + breakTag
            + strings[25] + strings[8] + strings[40] + newline
            + strings[38] + strings[3] + strings[14] + newline
            + strings[33] + strings[39] + strings[14] + newline
            + strings[33] + strings[47] + strings[14] + breakTag
            + strings[38] + strings[1] + strings[14] + newline
            + strings[5]  + strings[10] + strings[14] + newline
            + strings[33] + strings[34] + strings[14] + newline
            + strings[33] + strings[11] + strings[14] + newline
            + strings[33] + strings[17] + strings[14] + breakTag
            + strings[5]  + strings[35] + strings[14] + breakTag
            + strings[38] + strings[41] + strings[14] + newline
            + strings[5]  + strings[46] + strings[14] + breakTag
            + strings[25] + strings[28] + strings[40] + newline
            + strings[30] + strings[32] + strings[40] + breakTag
            + strings[25] + strings[37] + strings[40] + newline
            + strings[30] + strings[32] + strings[40] + breakTag
            + strings[25] + strings[44] + strings[40] + newline
            + strings[30] + strings[31] + strings[40] + breakTag
            + strings[25] + strings[24] + strings[40] + newline
            + strings[30] + strings[15] + strings[40] + breakTag
            + strings[5]  + strings[6] + strings[14] + newline
            + strings[33] + strings[43] + strings[14] + newline
            + strings[33] + strings[0] + strings[14] + breakTag
            + strings[5]  + strings[22] + strings[14] + breakTag
            + strings[25] + strings[36] + strings[40] + breakTag
            + strings[48]);
    }

    /**
     * Dispatched by strings[141] (map key strings[397]); its title is strings[301] while
     * applySearch records strings[472]. Nineteen strings[38] lines follow a run of headings. The
     * page ends with the heading strings[279] and a single strings[48].
     */
    public void renderSectionN() {
        display.setText(
            strings[2]
            + newline + strings[20] + strings[301] + strings[26] + breakTag
            + strings[25] + strings[286] + strings[40] + breakTag
            + strings[25] + strings[293] + strings[40] + breakTag
            + strings[25] + strings[283] + strings[40] + breakTag
            + strings[25] + strings[308] + strings[40] + newline
            + strings[5]  + strings[307] + strings[14] + newline
            + strings[5]  + strings[195] + strings[14] + newline
            + strings[5]  + strings[291] + strings[14] + breakTag
            + strings[25] + strings[288] + strings[40] + breakTag
            + strings[25] + strings[303] + strings[40] + breakTag
            + strings[25] + strings[290] + strings[40] + newline
            + strings[38] + strings[284] + strings[14] + newline
            + strings[38] + strings[287] + strings[14] + newline
            + strings[38] + strings[302] + strings[14] + newline
            + strings[38] + strings[306] + strings[14] + newline
            + strings[38] + strings[305] + strings[14] + newline
            + strings[38] + strings[285] + strings[14] + newline
            + strings[38] + strings[300] + strings[14] + newline
            + strings[38] + strings[295] + strings[14] + newline
            + strings[38] + strings[297] + strings[14] + newline
            + strings[38] + strings[280] + strings[14] + newline
            + strings[38] + strings[281] + strings[14] + newline
            + strings[38] + strings[292] + strings[14] + newline
            + strings[38] + strings[304] + strings[14] + newline
            + strings[38] + strings[294] + strings[14] + newline
            + strings[38] + strings[282] + strings[14] + newline
            + strings[38] + strings[298] + strings[14] + newline
            + strings[38] + strings[296] + strings[14] + newline
            + strings[38] + strings[289] + strings[14] + newline
            + strings[38] + strings[299] + strings[14] + breakTag
            + strings[25] + strings[279] + strings[40] + breakTag + strings[48]);
    }

    /**
     * Runs once when the class is initialized, before any instance field initializer reads the
     * table.
     */
    static
    {
        // 968 slots: the highest index any method reads is 967 in renderSummary, so every index
        // used above is in range.
        strings = new String[968];
        // Fills every slot so none is null. Hashtable.put in initLabelMap would reject a null with
        // NullPointerException, and string concatenation would write a null slot as the text null.
        java.util.Arrays.fill(strings, "");
    }

}
