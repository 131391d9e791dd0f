package com.zalsanix;

import java.util.Hashtable;

public class PageWriter 
{
    TextArea display;
    String newline = "\n" ;
   String breakTag = PageWriter.strings[73] ;
   String paragraphTag = PageWriter.strings[74] ;
    String space = " " ;
   String htmlOpen = PageWriter.strings[71] ;
   String indentUnit = PageWriter.strings[72] ;
    
   String indentTwo = (indentUnit + indentUnit) ;
   String indentThree = (indentUnit + indentUnit + indentUnit) ;
    String indentFour = (indentUnit + indentUnit + indentUnit + indentUnit) ;

    String [] lines ;
    StringBuffer buffer ;
    int count ;
    String query ;
    Hashtable entries = new Hashtable() ;
    String command = " " ;
    private static final String[] strings;

    public PageWriter(TextArea display) 
    {
        this.display = display;
        initLabelMap();
    }
    
    /** Fill the label map */    
    public void initLabelMap()    
    {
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
        boolean skip = Config.skipFlag;
        String cmd = command;
        this.command = cmd ;
        if(!skip)
        {
        if(cmd.equals(MainWindow.introCommand)) { renderIntro(); return; }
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
        if(cmd.equals(strings[139])) { renderSectionJ(); }
        }
        // With the flag set, only the intro command is handled, by renderSectionJ
        else if(cmd.equals(MainWindow.introCommand)) { renderSectionJ(); }
        
        
    }

    /** Search Command */
    public void applySearch(String query)
    {
        this.query = query ;
        this.buffer = new StringBuffer() ;
        this.count = 0 ;
        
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
        renderSectionJ(); addLine(strings[243]) ;
        renderSectionI(); addLine(strings[225]) ;
        renderSectionK(); addLine(strings[259]) ;
        renderSectionL(); addLine(strings[247]) ;
        renderSectionM(); addLine(strings[458]) ;
        renderSectionN(); addLine(strings[472]) ;
        
        if(Config.skipFlag || count > 0)
        {
            this.lines = new String[count] ;
            this.lines = buffer.toString().split(";");
        }
    }

    /** Adds a found result to Array Buffer */
    public void addLine(String input)
    {
        String line = input ;
        if(!Config.skipFlag)
        {
                String temp = display.getText().toUpperCase();
                int res = temp.indexOf(query);

                if(res <= -1)
                {
                    return;
                }
                buffer.append(line + ";");
        }
        count = count + 1;

    }

    /** Write Intro Section */
     public void renderIntro()
    {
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

}
